/*
 * Serializable route holding a group ID and a mall ID, both defaulting to empty strings.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class GroupBookingInviteRoute(
    val groupId: String = "",  // 拼团ID
    val mallId: String = ""    // 商城ID（可选）
) : BaseRoute()
