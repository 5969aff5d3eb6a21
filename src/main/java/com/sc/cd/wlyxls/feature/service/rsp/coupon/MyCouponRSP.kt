/*
 * Holds one coupon record decoded with kotlinx.serialization, keeping prices and times as strings
 * and type and scope codes as integers.
 */
package com.sc.cd.wlyxls.feature.service.rsp.coupon

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key decodes to that default instead of failing.
 */
@Serializable
data class MyCouponRSP(
    val id: String = "",
    val name: String = "",
    val useType: Int = 0,
    val discountType: Int = 1,
    val discountPrice: String = "",
    val discountPercent: String = "",
    val usePrice: String = "",
    val validityType: Int = 1,
    val validStartTime: String = "",
    val validEndTime: String = "",
    val fixedStartTerm: Int = 0,
    val fixedEndTerm: Int = 0,
    val productScope: Int = 1,
    val productScopeValues: List<String> = emptyList(),
    val status: Int = 0,
)
