/*
 * Decodes a select config whose activeValue stays untyped raw JSON, null when absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SelectConfigJson(
    val mallId: String = "",
    val activeValue: JsonElement? = null
)
