package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 结算页优惠券。
 */
@Serializable
data class SettlementCouponRSP(
    val id: String = "",
    val name: String = "",
    val usePrice: String = "",
    val validStartTime: String = "",
    val validEndTime: String = "",
    val useType: Int = 0,
    val discountType: Int = 0,
    val discountPrice: String = "",
    val productScope: Int = 1,
    val match: Boolean = true,
    val mismatchReason: String = ""
)
