/*
 * Serializable text value that accepts either a val or a value JSON key, each defaulting to empty.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 基础值对象，优先使用 val 字段
 */
@Serializable
data class TextValueJson(
    @SerialName("val") val rawVal: String = "",
    @SerialName("value") val rawValue: String = ""
) {
    /**
     * Uses rawVal unless it is empty or only whitespace, otherwise rawValue; for example, val " "
     * with value "3" gives "3".
     */
    val displayValue: String
        get() = rawVal.ifBlank { rawValue }
}
