/*
 * Serializable time-slot response whose fields fall back to empty strings, zero or null when
 * absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SeckillTimeSlotRSP(
    val id: String = "",
    val startTime: JsonElement? = null,
    val endTime: JsonElement? = null,
    val sessionStartTime: String = "",
    val sessionEndTime: String = "",
    val sessionStatus: Int = 0,
    val remark: String = ""
)
