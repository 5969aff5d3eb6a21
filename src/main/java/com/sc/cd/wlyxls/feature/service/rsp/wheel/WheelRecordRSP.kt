/*
 * Serializable record of one wheel draw. Every field has a default, so JSON missing any key still
 * decodes, leaving null or an empty coupon list.
 */
package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

/**
 * prizeType, grantMethod and isRedeem stay raw JsonElement, so readers must check each value's
 * JSON shape themselves.
 */
@Serializable
data class WheelRecordRSP(
    val id: String? = null,
    val activityName: String? = null,
    val goodName: String? = null,
    val prizeUrl: String? = null,
    val prizeType: JsonElement? = null,
    val grantMethod: JsonElement? = null,
    val isRedeem: JsonElement? = null,
    val overDate: Boolean? = null,
    val time: String? = null,
    val createdTime: String? = null,
    val drawTime: String? = null,
    val redeemTime: String? = null,
    val wheelActivityRedeemTime: String? = null,
    val orderId: String? = null,
    val couponIds: List<String> = emptyList(),
)
