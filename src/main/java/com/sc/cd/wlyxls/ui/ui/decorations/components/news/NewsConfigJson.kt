/*
 * Holds the settings of a news decoration component as one kotlinx.serialization data class: tab
 * choices for style, title position, scroll direction, button position and tone, then list, text,
 * image and link settings, and optional colors, corner rounding and spacings.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.news

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TextValueJson

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that omits a key still succeeds: grouped settings
 * fall back to default-constructed instances, while colors, fillet and spacings become null, which
 * callers must check before use.
 */
@Serializable
data class NewsConfigJson(
    val styleConfig: TabValJson = TabValJson(),
    val titleConfig: TabValJson = TabValJson(),//标题位置
    val rollConfig: TabValJson = TabValJson(),//滚动方向
    val buttonConfig: TabValJson = TabValJson(),//按钮位置
    val toneConfig: TabValJson = TabValJson(),//色调
    val listConfig: NewsListConfigJson = NewsListConfigJson(),
    val titleTxtConfig: TextValueJson = TextValueJson(),
    val imgConfig: LinkJson = LinkJson(),
    val linkConfig: TextValueJson = TextValueJson(),
    val titleColor: ColorListJson? = null,//标题颜色
    val titleBgColor: ColorListJson? = null,//标题背景颜色
    val newsColor: ColorListJson? = null,
    val bntColor: ColorListJson? = null,
    val moduleColor: ColorListJson? = null,
    val bottomBgColor: ColorListJson? = null,
    val fillet: FilletJson? = null,
    val topConfig: SpacingJson? = null,
    val bottomConfig: SpacingJson? = null,
    val prConfig: SpacingJson? = null,
    val mbConfig: SpacingJson? = null,
)
