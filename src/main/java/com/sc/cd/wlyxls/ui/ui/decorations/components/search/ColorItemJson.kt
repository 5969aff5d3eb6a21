/*
 * Wraps one color string from JSON; a missing "item" key decodes as an empty string.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

@Serializable
data class ColorItemJson(val item: String = "")
