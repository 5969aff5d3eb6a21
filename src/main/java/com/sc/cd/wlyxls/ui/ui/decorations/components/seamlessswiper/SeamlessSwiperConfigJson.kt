/*
 * Describes a seamless swiper's settings as a serializable data class that kotlinx.serialization
 * can decode from JSON.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.seamlessswiper

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.Serializable

/**
 * Missing menu, width, height, gap and speed keys fall back to default objects; fillet, color,
 * top, bottom, pr and mb keys stay null, so readers must handle null.
 */
@Serializable
data class SeamlessSwiperConfigJson(
    val menuConfig: MenuConfigJson = MenuConfigJson(),
    val itemWidthConfig: SpacingJson = SpacingJson(),
    val itemHeightConfig: SpacingJson = SpacingJson(),
    val imgGapConfig: SpacingJson = SpacingJson(),
    val scrollSpeedConfig: SpacingJson = SpacingJson(),
    val fillet: FilletJson? = null,
    val filletImg: FilletJson? = null,
    val bgColor: ColorListJson? = null,
    val bottomBgColor: ColorListJson? = null,
    val topConfig: SpacingJson? = null,
    val bottomConfig: SpacingJson? = null,
    val prConfig: SpacingJson? = null,
    val mbConfig: SpacingJson? = null,
)
