/*
 * Serializable route naming a page by id, with preview off by default.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DiyPageRoute(
    val pageId: String,
    val preview: Boolean = false
) : BaseRoute()
