/*
 * Serializable route that requires a WheelType and wheelActivityId; only mallId is optional,
 * defaulting empty.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable
import unnamed.WheelType

@Serializable
data class WheelRoute(
    val type: WheelType,
    val wheelActivityId: String,
    val mallId: String = "",
) : BaseRoute()
