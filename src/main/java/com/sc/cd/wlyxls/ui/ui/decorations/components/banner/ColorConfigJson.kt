package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.Serializable

/**组件广告文档样式颜色类 */
@Serializable
data class ColorConfigJson(
    val color: List<String> = emptyList()
)
