/*
 * Serializable holder for one link URL; a missing url field decodes to the default.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.news

import kotlinx.serialization.Serializable

@Serializable
data class LinkJson(
    val url: String = "",
)
