/*
 * Holds one goods record decoded from JSON with kotlinx.serialization, where several overlapping
 * name, image and price fields are kept side by side as they arrive.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any key still decodes, giving null or an
 * empty skuList; skuList entries must be JSON strings.
 */
@Serializable
data class RawGoodsJson(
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
    val skuList: List<String> = emptyList(),
)
