/*
 * Serializable item giving one skuId and an Int count; both are required when decoding.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class CouponAutoTakeItemBody(
    val skuId: String,
    val count: Int
)
