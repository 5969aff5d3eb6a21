/*
 * Serializable holder for menu entries; if the list field is missing, it decodes as an empty list.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.menus

import kotlinx.serialization.Serializable

@Serializable
data class MenuContainerJson(
    val list: List<MenuJson> = emptyList()
)
