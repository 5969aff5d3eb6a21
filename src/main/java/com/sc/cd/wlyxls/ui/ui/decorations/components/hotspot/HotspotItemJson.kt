package com.sc.cd.wlyxls.ui.ui.decorations.components.hotspot

import kotlinx.serialization.Serializable

/**
 * 单个热点项
 */
@Serializable
data class HotspotItemJson(
    val starX: Double = 0.0,
    val starY: Double = 0.0,
    val areaWidth: Double = 0.0,
    val areaHeight: Double = 0.0,
    val link: String = ""
)
