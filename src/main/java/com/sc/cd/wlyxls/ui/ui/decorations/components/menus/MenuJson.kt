/*
 * Serializable menu entry with an image string and nested containers, so menus nest recursively;
 * missing fields default to empty.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.menus

import kotlinx.serialization.Serializable

@Serializable
data class MenuJson(
    val img: String = "",
    val info: List<MenuContainerJson> = emptyList()
)
