/*
 * Serializable route carrying a share channel, which is "zx" when no value is given.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class InviteRoute(
    val shareChannel: String = "zx"   // 传入渠道参数
) : BaseRoute()
