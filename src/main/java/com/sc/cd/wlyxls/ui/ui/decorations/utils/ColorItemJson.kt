/*
 * Serializable holder for one color entry string, which defaults to empty when the key is absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.utils

import kotlinx.serialization.Serializable

@Serializable
data class ColorItemJson(
    val item: String = ""
)
