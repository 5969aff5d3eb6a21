/*
 * Serializable body keyed by a draw-count id, with optional receiver and address details.
 */
package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable

/**
 * Only drawCountId lacks a default, so decoding fails without it; the other fields may stay null.
 */
@Serializable
data class WheelRedeemBody(
    val drawCountId: String,
    val activityType: String? = null,
    val receiver: String? = null,
    val phone: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val address: String? = null,
)
