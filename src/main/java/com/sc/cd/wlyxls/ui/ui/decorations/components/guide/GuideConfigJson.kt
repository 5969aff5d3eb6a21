package com.sc.cd.wlyxls.ui.ui.decorations.components.guide

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import kotlinx.serialization.Serializable

/*
GuideConfigJson
UIguide指南模块配置JSON存储格式
 */
@Serializable
data class GuideConfigJson(
    //分隔线颜色
    val lineColor: ColorListJson? = null,
    //分隔线背景颜色
    val lineBgColor: ColorListJson? = null,
    //分隔线的线型配置
    val lineStyle: TabValJson = TabValJson(),
    // 模块上间距
    val topConfig: SpacingJson? = null,
    // 模块下间距
    val bottomConfig: SpacingJson? = null,
    // 模块左右边间距
    val lrEdge: SpacingJson? = null,
    // 多个模块之间的间距
    val mbConfig: SpacingJson? = null,
)
