/*
 * Serializable wrapper for menu entries; a missing list key decodes as empty.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.customerservice

import kotlinx.serialization.Serializable

@Serializable
data class MenuContainerJson(
    val list: List<MenuJson> = emptyList()
)
