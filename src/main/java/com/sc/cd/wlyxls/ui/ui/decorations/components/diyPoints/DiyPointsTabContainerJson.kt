package com.sc.cd.wlyxls.ui.ui.decorations.components.diyPoints

import kotlinx.serialization.Serializable

/**
 * A missing list decodes as empty.
 */
@Serializable
data class DiyPointsTabContainerJson(
    val list: List<DiyPointsTabJson> = emptyList(),
)
