/*
 * Holds a mall's display and activity settings as a kotlinx-serializable record; every field has
 * an empty, zero or false default, so JSON that lacks a key still decodes.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

@Serializable
data class MallInfoDTO(
    val id: String = "",
    val bannerImageUrl: String = "",
    val searchPlaceholder: String = "",
    val wheelActivityId: String = "",
    val wheelEntryImageUrl: String = "",
    val isJoinWheelActivity: Int = 0,
    val mallName: String = "",
    val themeColor: String = "",
    val inactiveImageUrl: String = "",
    val endImageUrl: String = "",
    // 围栏检查开关
    val needFenceCheck: Boolean = false,
    // 围栏外跳转链接
    val fenceOutsideRedirectUrl: String = ""
)
