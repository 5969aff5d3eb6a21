/*
 * Holds one spacing number, read from the JSON key "val" and defaulting to 0.0.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValJson(
    @SerialName("val") val spacingValue :Double = 0.0
)
