/*
 * Serializable wrapper around a single url string, defaulted when JSON omits it.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.videos

import kotlinx.serialization.Serializable

@Serializable
data class LinkJson(
    val url: String = ""
)
