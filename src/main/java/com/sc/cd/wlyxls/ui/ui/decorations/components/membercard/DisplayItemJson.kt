package com.sc.cd.wlyxls.ui.ui.decorations.components.membercard

import kotlinx.serialization.Serializable

/**
 * 显示项数据
 *
 * key: 字段key
 * label: 显示标签
 * text: 显示的值
 * isCustom: 是否为自定义项
 * starX, starY: 位置
 * areaWidth, areaHeight: 尺寸
 * fontSize: 字号
 * color: 颜色
 * fontWeight: 字体粗细
 * textAlign: 对齐方式
 */
@Serializable
data class DisplayItemJson(
    val key: String? = null,
    val label: String? = null,
    val text: String? = null,
    val isCustom: Boolean? = null,
    val starX: Double = 0.0,
    val starY: Double = 0.0,
    val areaWidth: Double = 0.0,
    val areaHeight: Double = 0.0,
    val fontSize: Double? = null,
    val color: String? = null,
    val fontWeight: String? = null,
    val textAlign: String? = null
)
