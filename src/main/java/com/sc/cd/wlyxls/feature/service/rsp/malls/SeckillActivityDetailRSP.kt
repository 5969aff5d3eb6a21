package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 限时秒杀入口图获取响应结构
 */
@Serializable
data class SeckillActivityDetailRSP(
    val carouselItems: List<SeckillCarouselItemRSP> = emptyList(),
    val carouselIntervalSeconds: Int = 0
)
