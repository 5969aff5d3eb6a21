package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable
import unnamed.lm3

/**
 * Both fields have defaults, so JSON lacking either key still decodes.
 */
@Serializable
data class SelectConfigJson(
    val mallId: String = "",
    val activeValue: lm3? = null
)
