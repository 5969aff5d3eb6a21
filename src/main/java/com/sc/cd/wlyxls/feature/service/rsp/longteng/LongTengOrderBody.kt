/*
 * Serializable body holding one orderId string; decoding fails if the field is missing.
 */
package com.sc.cd.wlyxls.feature.service.rsp.longteng

import kotlinx.serialization.Serializable

@Serializable
data class LongTengOrderBody(
    val orderId: String,
)
