/*
 * Serializable category holding an id, a name, and image and icon URLs; missing keys decode to
 * empty strings.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

@Serializable
data class MallCategoryDTO(
    val id: String = "",
    val categoryName: String = "",
    val imageUrl: String = "",
    val iconUrl: String = ""
)
