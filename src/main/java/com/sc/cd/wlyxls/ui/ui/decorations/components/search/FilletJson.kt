/*
 * Maps the JSON key "val" to a corner value, which defaults to 0.0 when the key is absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilletJson(
    @SerialName("val")
    val cornerValue: Double = 0.0
)
