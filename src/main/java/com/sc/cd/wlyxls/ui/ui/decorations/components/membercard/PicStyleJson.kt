package com.sc.cd.wlyxls.ui.ui.decorations.components.membercard

import kotlinx.serialization.Serializable

/**
 * 图片样式 JSON 包装类
 */
@Serializable
data class PicStyleJson(
    val url: String = "",                // 当前动态标识的URL
    val list: List<String> = emptyList(), // 当前动态支持的所有标识
    val displayList: List<String> = emptyList()  // 可供选择的动态
)
