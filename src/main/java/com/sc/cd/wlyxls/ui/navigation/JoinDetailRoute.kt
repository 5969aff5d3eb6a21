/*
 * Serializable route holding a group ID and a mall ID, each empty unless supplied.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class JoinDetailRoute(
    val groupId: String = "", // 拼团ID
    val mallId: String = ""      // 商城ID
) : BaseRoute()
