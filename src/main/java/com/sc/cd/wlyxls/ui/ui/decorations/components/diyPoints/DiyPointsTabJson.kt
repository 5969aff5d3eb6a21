/*
 * Serializable points tab model holding two string lists, a selection config and spacing.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyPoints

import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode without error.
 */
@Serializable
data class DiyPointsTabJson(

    val chiild: List<String> = emptyList(),
    val child: List<String> = emptyList(),
    val selectConfig: DiyPointsSelectConfigJson = DiyPointsSelectConfigJson(),
    val numConfig: SpacingJson = SpacingJson()
)
