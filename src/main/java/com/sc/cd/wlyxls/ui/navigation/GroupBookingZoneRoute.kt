/*
 * Serializable route carrying a single activity ID that defaults to an empty string.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class GroupBookingZoneRoute(
    val activityId: String = "" // 活动id
) : BaseRoute()
