/*
 * Serializable navigation destination that carries the arguments for submitting an order: string
 * ids, a list of item strings, an int flag and four booleans.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the route can be built with no arguments.
 */
@Serializable
data class SubmitOrderRoute(
    val mallId: String = "",
    val items: List<String> = emptyList(),
    val activityId: String = "",
    val timeSlotId: String = "",
    val pintuanActivityId: String = "",
    val groupId: String = "",
    val myLeaderFlag: Int = 0,
    val isCart: Boolean = false,
    val isPointOrder: Boolean = false,
    val needRealName: Boolean = false,
) : BaseRoute()
