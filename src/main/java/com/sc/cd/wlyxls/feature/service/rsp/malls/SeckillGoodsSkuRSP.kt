package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 秒杀商品Sku响应
 */
@Serializable
data class SeckillGoodsSkuRSP(
    val skuId: String = "",
    val seckillPrice: String = "",
    val originalPrice: String = "",
    val availableStock: Int? = null,
    val seckillStock: Int? = null,
    val soldQty: Int? = null,
    val soldPercent: Double = 0.0,
    val singleLimitQty: Int = 0,
    val totalLimitQty: Int = 0,
)
