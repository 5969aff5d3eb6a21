/*
 * Serializable auto-take result; missing fields decode as not taken with a null coupon.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class CouponAutoTakeRSP(
    val taken: Boolean = false,
    val coupon: CouponAutoTakeCouponRSP? = null,
)
