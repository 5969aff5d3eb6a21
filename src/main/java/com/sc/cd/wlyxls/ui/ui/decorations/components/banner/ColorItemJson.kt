/*
 * Serializable holder for one string item, decoding to empty when absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.Serializable

@Serializable
data class ColorItemJson(
    val item: String = ""
)
