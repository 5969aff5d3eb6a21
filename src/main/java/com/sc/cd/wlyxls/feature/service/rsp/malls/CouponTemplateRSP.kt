/*
 * Holds one coupon template decoded with kotlinx.serialization; every property has a default, so a
 * payload missing keys still decodes.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * Absent keys give non-zero defaults for discountType, validityType, productScope and takeCount;
 * amounts stay strings needing parsing before arithmetic.
 */
@Serializable
data class CouponTemplateRSP(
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
    val canTake: Boolean = false,
    val hasTake: Boolean = false,
    val takeCount: Int = 1,
    val totalCount: Int = 0,
    val discountLimitPrice: String = "",
    val description: String = "",
    val todayTakeCount: Int = 0,
    val dailyTakeLimit: Int = 0,
)
