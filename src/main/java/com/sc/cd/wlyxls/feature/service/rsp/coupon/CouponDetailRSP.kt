package com.sc.cd.wlyxls.feature.service.rsp.coupon

import kotlinx.serialization.Serializable

/**
 * 优惠券详情
 */
@Serializable
data class CouponDetailRSP(
    val id: String = "",
    val name: String = "",
    val description: String = "",     // 适用规则说明
    val useType: Int = 0,
    val discountType: Int = 1,
    val discountPrice: String = "",   // 代金券抵扣金额
    val discountPercent: String = "", // 折扣券折扣
    val usePrice: String = "",        // 使用门槛
    val validityType: Int = 1,
    val validStartTime: String = "",
    val validEndTime: String = "",
    val fixedEndTerm: Int = 0,
    val productScope: Int = 1,
    val productScopeValues: List<String> = emptyList(),
)
