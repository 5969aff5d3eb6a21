/*
 * Serializable settings object that groups two LinkJson url entries and a TabValJson scale value
 * with optional styling pieces, so one JSON object decodes into the whole configuration.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.videos

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import kotlinx.serialization.Serializable

/**
 * Missing link and scale keys decode to fresh default instances, while the six nullable fields
 * stay null, so readers must check them before use.
 */
@Serializable
data class VideosConfigJson(
    val videoConfig: LinkJson = LinkJson(),
    val imgConfig:LinkJson = LinkJson(),
    val scaleConfig:TabValJson = TabValJson(),

    val fillet: FilletJson? = null,
    val bottomBgColor:ColorListJson? = null,
    val topConfig:SpacingJson? = null,
    val bottomConfig: SpacingJson? = null,
    val prConfig:SpacingJson? = null,
    val mbConfig:SpacingJson? = null,
)
