package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * 秒杀活动商品响应
 */
@Serializable
data class SeckillGoodsRSP(
    val activitySkuId: String = "",
    val goodsId: String = "",
    val goodsName: String = "",
    val thumbnailUrl: String = "",
    val seckillPrice: String = "",
    val maxPointDeduct: String = "",
    val pointDescription: String = "",
    val fullGiftFlag: JsonElement? = null,
    val soldPercent: Double = 0.0,
    val categoryId: String = "",
)
