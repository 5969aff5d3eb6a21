package com.sc.cd.wlyxls.ui.ui.decorations.components.customerservice

import kotlinx.serialization.Serializable
import unnamed.lm3

/**
 * Absent keys fall back to an empty img, null lm3 fields and an empty info list.
 */
@Serializable
data class MenuJson(
    val img: String = "",
    val show: lm3? = null,
    val iconWidth: lm3? = null,
    val iconHeight: lm3? = null,
    val cartBadge: lm3? = null,
    val info: List<lm3> = emptyList(),
)
