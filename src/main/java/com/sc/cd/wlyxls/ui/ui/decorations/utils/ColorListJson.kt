/*
 * Serializable wrapper for a list of ColorItemJson entries; a missing color key gives an empty
 * list.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.utils

import kotlinx.serialization.Serializable

@Serializable
data class ColorListJson(
    val color: List<ColorItemJson> = emptyList()
)
