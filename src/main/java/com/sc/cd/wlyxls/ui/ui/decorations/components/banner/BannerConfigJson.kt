package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.Serializable

/**
 * 组件样式设置类
 */
@Serializable
data class BannerConfigJson(
    val swiperConfig: SwiperConfigJson = SwiperConfigJson(),
    val styleConfig: TabValJson = TabValJson(),
    val docConfig: TabValJson = TabValJson(),
    val docPosition: TabValJson = TabValJson(),
    val toneConfig: TabValJson = TabValJson(),
    val dotBgColor: ColorConfigJson = ColorConfigJson(),
    val dotColor: ColorConfigJson = ColorConfigJson(),
    val bgColor: ColorConfigJson = ColorConfigJson(),
    val filletImg: FilletJson = FilletJson(),
    val topConfig: ValJson = ValJson(), //图片上方标题
    val prConfig: ValJson = ValJson(), //图片下方标题
    val bottomConfig: ValJson = ValJson(), //底部标题
    val mbConfig: ValJson = ValJson(),

    )
