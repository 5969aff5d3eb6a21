package com.sc.cd.wlyxls.ui.ui.decorations.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 间距配置对象
 */
@Serializable
data class SpacingJson(
    @SerialName("val") val value: Double = 0.0
)
