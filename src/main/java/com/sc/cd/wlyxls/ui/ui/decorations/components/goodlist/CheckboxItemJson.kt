/*
 * Holds one checkbox item; an id absent from the JSON decodes as null.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable

@Serializable
data class CheckboxItemJson(
    val id: Int? = null
)
