package com.sc.cd.wlyxls.ui.ui.decorations.components.hotspot

import kotlinx.serialization.Serializable

/**
 * 图片样式（包含图片URL和热点列表）
 */
@Serializable
data class PicStyleJson(
    val url: String = "",
    val list: List<HotspotItemJson> = emptyList()
)
