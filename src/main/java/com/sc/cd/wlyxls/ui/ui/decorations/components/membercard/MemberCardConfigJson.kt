package com.sc.cd.wlyxls.ui.ui.decorations.components.membercard

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.Serializable

/**
 * 会员卡配置 JSON 包装类
 */
@Serializable
data class MemberCardConfigJson(
    // 图片样式
    val picStyle: PicStyleJson = PicStyleJson(),
    // 卡的圆角弧度（非必填）
    val fillet: FilletJson? = null,
    // 底部卡片的底色（非必填）
    val bottomBgColor: ColorListJson? = null,
    // 顶部会员卡区域信息（非必填）
    val topConfig: SpacingJson? = null,
    // 底部卡区域信息（非必填）
    val bottomConfig: SpacingJson? = null,
    // prConfig 间距配置（非必填）
    val prConfig: SpacingJson? = null,
    // mbConfig 间距配置（非必填）
    val mbConfig: SpacingJson? = null
)
