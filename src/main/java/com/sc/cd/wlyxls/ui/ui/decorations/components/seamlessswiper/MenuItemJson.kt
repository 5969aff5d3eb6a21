package com.sc.cd.wlyxls.ui.ui.decorations.components.seamlessswiper

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an item without a show key stays visible.
 */
@Serializable
data class MenuItemJson(
    /** Item image */
    val img: String = "",

    /** Whether this item is visible */
    val show: Boolean = true,

    val info: List<InfoJson> = emptyList()
)
