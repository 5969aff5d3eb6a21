/*
 * Serializable prize entry whose nullable, null-defaulted fields let absent JSON keys decode as
 * null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable

@Serializable
data class WheelPrizeRSP(
    val id: String? = null,
    val sort: Int? = null,
    val prizeName: String? = null,
    val prizeUrl: String? = null,
)
