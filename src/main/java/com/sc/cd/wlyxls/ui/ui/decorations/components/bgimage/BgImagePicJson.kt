/*
 * Carries a background image URL, which defaults to empty when the JSON has no url key.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.bgimage

import kotlinx.serialization.Serializable

@Serializable
data class BgImagePicJson(
    val url: String = ""
)
