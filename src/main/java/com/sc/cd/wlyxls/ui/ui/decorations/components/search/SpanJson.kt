/*
 * Wraps one optional number, read from the JSON key "val".
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpanJson(
    @SerialName("val") val value: Double? = null
)
