package com.sc.cd.wlyxls.ui.ui.decorations.utils

import kotlinx.serialization.Serializable

/**
 * 制表位配置对象
 */
@Serializable
data class TabValJson(
    val tabVal: Int = 0
)
