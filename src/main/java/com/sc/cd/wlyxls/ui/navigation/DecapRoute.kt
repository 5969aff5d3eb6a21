/*
 * Serializable route selecting a DecapTab, which falls back to RED_PACKET when no tab is given.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable
import unnamed.DecapTab

@Serializable
data class DecapRoute(val tab: DecapTab = DecapTab.RED_PACKET) : BaseRoute()
