/*
 * Wraps an optional background image entry, which is null when the JSON omits it.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.bgimage

import kotlinx.serialization.Serializable

@Serializable
data class BgImageConfigJson(
    val imgConfig :BgImagePicJson? = null
)
