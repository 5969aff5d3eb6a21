/*
 * Carries one flash-sale SKU's prices as display text, plus its stock, sales and purchase limits.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults, but the three stock counts default to null rather than zero.
 */
@Serializable
data class ProductFlashSaleSkuData(
    val skuId: String = "",
    val seckillPriceText: String = "",
    val originalPriceText: String = "",
    val availableStock: Int? = null,
    val seckillStock: Int? = null,
    val soldQty: Int? = null,
    val soldPercent: Double = 0.0,
    val singleLimitQty: Int = 0,
    val totalLimitQty: Int = 0
)
