package com.sc.cd.wlyxls.ui.ui.decorations.components.picturecube

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import kotlinx.serialization.Serializable

// ==================== 四宫格样式相关 ====================
/**
 * 四宫格配置
 * @property styleConfig 标签配置
 * @property picStyle 图片列表
 * @property imgConfig 图片间距
 * @property filletImg 图片圆角
 * @property bottomBgColor 背景色
 * @property topConfig 顶部内边距
 * @property bottomConfig 底部外边距
 * @property prConfig 左右外边距
 * @property mbConfig 左右内边距
 */
@Serializable
data class PictureCubeConfigJson(

    // 四宫格的 视图结构 - 标签配置
    val styleConfig: TabValJson = TabValJson(),

    // 四宫格的 视图结构 - 图片列表配置
    val picStyle: PicStyleJson = PicStyleJson(),

    // 四宫格`整个 视图结构 每个组件之间的间距`- 图片间距
    val imgConfig: SpacingJson? = null,

    // 四宫格 整个的视图结构 - 图片圆角
    val filletImg: FilletJson? = null,

    // 四宫格`整个 视图结构`的背景色
    val bottomBgColor: ColorListJson? = null,

    // 四宫格`整个 视图结构`的内间距
    val topConfig: SpacingJson? = null,

    // 四宫格`整个 视图结构`的外间距
    val bottomConfig: SpacingJson? = null,

    // 四宫格`整个 视图结构`的左右外边距
    val prConfig: SpacingJson? = null,

    // 四宫格`整个 视图结构`的左右内边距
    val mbConfig: SpacingJson? = null
)
