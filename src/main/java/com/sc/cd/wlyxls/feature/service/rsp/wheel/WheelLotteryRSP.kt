/*
 * Serializable result of one wheel draw. Every field defaults to null, so absent keys decode as
 * null, and prizeType and grantMethod stay raw JsonElement to accept any JSON shape.
 */
package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class WheelLotteryRSP(
    val prizeIndex: Int? = null,
    val prizeType: JsonElement? = null,
    val prizeName: String? = null,
    val goodName: String? = null,
    val prizeUrl: String? = null,
    val awardImage: String? = null,
    val prizePoolId: String? = null,
    val grantMethod: JsonElement? = null,
    val drawCountId: String? = null,
    val orderId: String? = null,
)
