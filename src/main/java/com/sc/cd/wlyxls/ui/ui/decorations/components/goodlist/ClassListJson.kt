package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable
import unnamed.lm3

/**
 * Absent classVal stays null; lm3 needs its own serializer for this to compile.
 */
@Serializable
data class ClassListJson(
    val classVal: lm3? = null
)
