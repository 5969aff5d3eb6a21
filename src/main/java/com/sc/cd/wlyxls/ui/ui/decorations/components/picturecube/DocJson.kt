/*
 * Serializable group of four Double fields, startX, startY, w and h, each 0.0 when missing from
 * the input.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.picturecube

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocJson(
    @SerialName("startX")
    val startX: Double = 0.0,
    @SerialName("startY")
    val startY: Double = 0.0,
    @SerialName("w")
    val w: Double = 0.0,
    @SerialName("h")
    val h: Double = 0.0
)
