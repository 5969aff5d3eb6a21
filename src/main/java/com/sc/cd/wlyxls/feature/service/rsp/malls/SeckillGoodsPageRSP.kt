package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 秒杀活动商品列表响应
 */
@Serializable
data class SeckillGoodsPageRSP(
    val records: List<SeckillGoodsRSP> = emptyList(),
    val total: Int = 0,
)
