package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import kotlinx.serialization.Serializable

/**
 * promotionGoodsContainer 数组项，即 list。
 */
@Serializable
data class PromotionGoodsContainerJson(
    val list: List<String> = emptyList(),
)
