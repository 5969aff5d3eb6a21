/*
 * Serializable response tying an upcoming session to its activity and time slot; missing fields
 * fall back to empty strings or zero.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class SeckillUpcomingRSP(
    val activityId: String = "",
    val timeSlotId: String = "",
    val sessionStatus: Int = 0,
    val sessionStartTime: String = "",
    val sessionEndTime: String = "",
    val carouselIntervalSeconds: Int = 0
)
