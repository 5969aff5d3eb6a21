package com.sc.cd.wlyxls.feature.service.rsp.coupon

import kotlinx.serialization.Serializable

/**
 * 优惠券商品分页响应
 */
@Serializable
data class CouponPageRSP(
    val list: List<CouponGoodsRSP> = emptyList(),
    val total: Int = 0,
)
