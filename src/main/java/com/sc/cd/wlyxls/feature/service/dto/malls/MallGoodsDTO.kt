/*
 * Carries one mall goods item decoded by kotlinx.serialization, keeping prices and price parts as
 * strings and flags as Int or Boolean values.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent JSON keys still decode; only showMarketPrice,
 * priceDecimal and pointTip accept null.
 */
@Serializable
data class MallGoodsDTO(
    val id: String = "",
    val goodsName: String = "",
    val goodsSubTitle: String = "",
    val categoryId: String = "",
    val categoryName: String = "",
    val thumbnailUrl: String = "",
    val payType: Int = 0,
    val salePrice: String = "",
    val maxPointDeduct: String = "",
    val isPresaleGood: Int = 0,
    val presalePriceText: String = "",
    val buyLevel: Int = 0,
    val consumeCategory: Int = 0,
    val originalPrice: String = "",
    val showMarketPrice: String? = null,
    val priceSymbol: String = "",
    val priceInteger: String = "",
    val priceDecimal: String? = null,
    val pointTip: String? = null,
    val originalPriceText: String = "",
    val soldOut: Boolean = false
)
