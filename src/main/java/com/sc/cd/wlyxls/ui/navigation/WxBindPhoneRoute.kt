/*
 * Serializable navigation key whose only argument is a login info DTO, passing null to BaseRoute.
 */
package com.sc.cd.wlyxls.ui.navigation

import com.sc.cd.wlyxls.feature.service.dto.member.UserLoginInfoDTO
import kotlinx.serialization.Serializable
import unnamed.NavKey

@Serializable
data class WxBindPhoneRoute(
    val login: UserLoginInfoDTO,
) : BaseRoute(null), NavKey
