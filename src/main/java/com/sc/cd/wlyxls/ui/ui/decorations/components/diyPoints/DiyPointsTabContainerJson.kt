/*
 * Wraps a list whose element serializer is looked up at runtime in the serializers module, because
 * of @Contextual.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyPoints

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DiyPointsTabContainerJson(
    val list: List<@Contextual Any> = emptyList(),
)
