/*
 * Serializable wrapper for an integer tabVal, decoding to zero when absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.Serializable

@Serializable
data class TabValJson(
    val tabVal: Int = 0
)
