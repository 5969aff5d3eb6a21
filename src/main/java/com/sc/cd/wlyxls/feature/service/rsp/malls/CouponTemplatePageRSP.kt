/*
 * Serializable page of coupon templates plus a total; missing fields decode as an empty list and
 * zero.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class CouponTemplatePageRSP(
    val list: List<CouponTemplateRSP> = emptyList(),
    val total: Int = 0,
)
