package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Absent classVal stays null; JsonElement needs its own serializer for this to compile.
 */
@Serializable
data class ClassListJson(
    val classVal: JsonElement? = null
)
