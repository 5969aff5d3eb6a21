/*
 * Decodes a type config; a missing activeValue decodes as 1.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable

@Serializable
data class TypeConfigJson(
    val activeValue: Int = 1
)
