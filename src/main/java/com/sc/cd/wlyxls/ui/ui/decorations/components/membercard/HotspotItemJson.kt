package com.sc.cd.wlyxls.ui.ui.decorations.components.membercard

import kotlinx.serialization.Serializable

/**
 * 热点区域项 JSON 包装类
 */
@Serializable
data class HotspotItemJson(
    // 热点开始X坐标
    val starX: Double = 0.0,
    // 热点开始Y坐标
    val starY: Double = 0.0,
    // 区域宽度
    val areaWidth: Double = 0.0,
    // 区域高度
    val areaHeight: Double = 0.0,
    // 跳转链接
    val link: String = ""
)
