/*
 * Decodes one SKU from JSON; every field is nullable, so absent keys decode as null.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable

@Serializable
data class RawSkuJson(
    val skuImageUrl: String? = null,
    val silverMemberPrice: Double? = null,
    val marketPrice: Double? = null,
    val maxPointDeduct: Int? = null
)
