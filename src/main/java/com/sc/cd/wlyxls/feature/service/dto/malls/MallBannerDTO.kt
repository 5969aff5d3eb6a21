/*
 * Serializable banner: an image, a jumpType code and a jumpValue, each defaulted when absent.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

@Serializable
data class MallBannerDTO(
    val imageUrl: String = "",
    val jumpType: Int = 0,
    val jumpValue: String = ""
)
