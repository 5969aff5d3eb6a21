/*
 * Wraps a list of menu configurations, each holding menu items, for kotlinx serialization.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import com.sc.cd.wlyxls.ui.ui.decorations.components.seamlessswiper.MenuConfigJson
import kotlinx.serialization.Serializable

@Serializable
data class TabContainerJson(
    val list: List<MenuConfigJson> = emptyList()
)
