/*
 * Decodes a wheel activity record; both ids default to empty strings.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class WheelActivityRSP(
    val id: String = "",
    val wheelActivityId: String = "",
    val activityType: String? = null,
    val status: Boolean? = null,
    val endTime: JsonElement? = null,
)
