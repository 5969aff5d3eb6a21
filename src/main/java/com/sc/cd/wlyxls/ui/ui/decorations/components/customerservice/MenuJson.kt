package com.sc.cd.wlyxls.ui.ui.decorations.components.customerservice

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Absent keys fall back to an empty img, null JsonElement fields and an empty info list.
 */
@Serializable
data class MenuJson(
    val img: String = "",
    val show: JsonElement? = null,
    val iconWidth: JsonElement? = null,
    val iconHeight: JsonElement? = null,
    val cartBadge: JsonElement? = null,
    val info: List<JsonElement> = emptyList(),
)
