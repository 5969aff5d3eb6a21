package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import unnamed.RealNameVerify

/**
 * 秒杀商品详情获取响应结构
 */
@Serializable
data class SeckillGoodsDetailRSP(
    /**
     * 本场次状态
     */
    val sessionStatus: Int? = null,
    /**
     * 秒杀开始时间
     */
    val sessionStartTime: String = "",
    /**
     * 本场结束时间
     */
    val sessionEndTime: String = "",
    /**
     * 实名认证信息
     */
    val realNameVerify: RealNameVerify? = null,
    /**
     * 本场秒杀商品sku列表
     */
    val skuList: List<SeckillGoodsSkuRSP> = emptyList()
)
