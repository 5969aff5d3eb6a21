/*
 * Serializable value carrying one goods SKU's spec, stock, price, image and limit fields.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys; prices stay unparsed strings.
 */
@Serializable
data class GoodsSkuDTO(
    val id: String = "",
    val specName: String = "",
    val unitName: String = "",
    val stockQty: Int = 0,
    val skuImageUrl: String = "",
    val unifiedPrice: String = "",
    val marketPrice: String = "",
    val sortNo: Int = 0,
    val maxPointDeduct: String = "",
    val yearLimitQty: Int = 0,
    val priceText: String = "",
    val marketPriceText: String = ""
)
