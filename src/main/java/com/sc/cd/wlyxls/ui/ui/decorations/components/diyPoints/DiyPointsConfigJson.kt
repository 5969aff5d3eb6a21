/*
 * Holds the serializable settings for a diy-points decoration: a select config, a tab container,
 * and optional colour, fillet and spacing settings.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyPoints

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that lacks a key still decodes, and a missing tabConfig
 * becomes an empty container rather than null.
 */
@Serializable
data class DiyPointsConfigJson(
    val selectConfig: DiyPointsSelectConfigJson? = null,
    val tabConfig: DiyPointsTabContainerJson = DiyPointsTabContainerJson(),
    val bgColor: ColorListJson? = null,
    val bottomBgColor: ColorListJson? = null,
    val fillet: FilletJson? = null,
    val topConfig: SpacingJson? = null,
    val bottomConfig: SpacingJson? = null,
    val lrEdge: SpacingJson? = null,
)
