package com.sc.cd.wlyxls.ui.ui.decorations.components.hotspot

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.Serializable

/*
HotspotConfigJson
UI热点模块配置JSON存储格式
 */
@Serializable
data class HotspotConfigJson(
    //图片样式配置
    val picStyle : PicStyleJson = PicStyleJson(),
    //圆角配置
    val fillet: FilletJson? = null,
    //底部背景颜色
    val bottomBgColor: ColorListJson? = null,
// 间距设置
    // 模块上间距
    val topConfig: SpacingJson? = null,
    // 模块下间距
    val bottomConfig: SpacingJson? = null,
    // 模块边间距
    val prConfig: SpacingJson? = null,
    // 多个模块之间的间距
    val mbConfig: SpacingJson? = null,
)
