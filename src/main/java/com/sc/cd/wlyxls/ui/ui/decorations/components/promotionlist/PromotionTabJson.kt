/*
 * Decodes a promotion tab that may nest child tabs of the same type, so tabs form a tree.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.Serializable

/**
 * Absent keys take defaults: tabVal 1, goodsSort 0, no children; goods containers stay null.
 */
@Serializable
data class PromotionTabJson(
    // Spelled as the JSON key the backend sends.
    val chiild: List<PromotionTabJson> = emptyList(),
    val tabVal: Int = 1,
    val selectConfig: SelectConfigJson = SelectConfigJson(),
    val numConfig: SpacingJson = SpacingJson(),
    val goodsSort: Int = 0,
    val image: String = "",
    val goodsList: PromotionGoodsContainerJson? = null,
    val productList: PromotionGoodsContainerJson? = null,
)
