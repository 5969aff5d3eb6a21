/*
 * Decodes a "color" array of color items; an absent key gives an empty list.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

@Serializable
data class ColorListJson(val color: List<ColorItemJson> = emptyList())
