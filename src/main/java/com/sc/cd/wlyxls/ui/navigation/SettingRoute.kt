package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable
import unnamed.NavKey

/**
 * 设置
 */
@Serializable
data object SettingRoute : BaseRoute(null), NavKey
