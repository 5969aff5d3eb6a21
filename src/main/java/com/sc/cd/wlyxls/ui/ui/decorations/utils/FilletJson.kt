/*
 * Serializable fillet settings: an integer type, a corner value read from the JSON key val, and a
 * list of strings, all with defaults.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilletJson(
    val type: Int = 0,
    @SerialName("val")
    val cornerValue: Double = 0.0,
    val valList: List<String> = emptyList()
)
