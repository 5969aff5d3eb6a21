/*
 * Serializable list of menu items; an absent list field decodes as empty instead of failing.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.seamlessswiper

import kotlinx.serialization.Serializable

@Serializable
data class MenuConfigJson(
    val list: List<MenuItemJson> = emptyList()
)
