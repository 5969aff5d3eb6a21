/*
 * Describes whether and when a mall can be accessed.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * canAccess stays a raw JsonElement, so any JSON shape decodes and callers must interpret it.
 */
@Serializable
data class MallAccessRSP(
    val canAccess: JsonElement? = null,
    val limitParticipant: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
)
