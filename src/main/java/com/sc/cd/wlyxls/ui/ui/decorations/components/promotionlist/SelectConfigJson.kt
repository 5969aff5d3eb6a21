/*
 * Decodes a tab's selection settings; absent keys become empty strings.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import kotlinx.serialization.Serializable

@Serializable
data class SelectConfigJson(
    val mallId: String = "",
    val activeValue: String = "",
)
