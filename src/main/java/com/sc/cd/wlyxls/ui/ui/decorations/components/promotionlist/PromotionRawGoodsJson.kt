/*
 * Models one raw goods entry of a promotion list as decoded by kotlinx.serialization; every field
 * has a default, so absent keys decode to null or an empty list.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * skuList keeps each element as an undecoded JsonElement; unlike the other fields it is not
 * nullable, so an explicit JSON null there fails decoding unless the Json instance coerces it.
 */
@Serializable
data class PromotionRawGoodsJson(
    val id: Long? = null,
    val mallId: Long? = null,
    val goodsName: String? = null,
    val goodsSubTitle: String? = null,
    val name: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val consumeCategory: Int? = null,
    val thumbnailUrl: String? = null,
    val physicalImageUrl: String? = null,
    val image: String? = null,
    val payType: Int? = null,
    val price: Double? = null,
    val salePrice: Double? = null,
    val costPrice: Double? = null,
    val marketPrice: Double? = null,
    val showMarketPrice: String? = null,
    val isPresaleGood: Int? = null,
    val presalePriceText: String? = null,
    val buyLevel: Int? = null,
    val skuList: List<JsonElement> = emptyList()
)
