/*
 * Decodes one SKU's image, prices and point-deduction cap; each absent key leaves its field null.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import kotlinx.serialization.Serializable

@Serializable
data class PromotionRawSkuJson(
    val skuImageUrl: String? = null,
    val silverMemberPrice: Double? = null,
    val marketPrice: Double? = null,
    val maxPointDeduct: Int? = null,
)
