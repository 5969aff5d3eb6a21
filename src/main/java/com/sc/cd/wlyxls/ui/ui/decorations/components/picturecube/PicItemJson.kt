/*
 * Serializable image and link string pair, both empty when absent from the input.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.picturecube

import kotlinx.serialization.Serializable

@Serializable
data class PicItemJson(
    val image: String = "",
    val link: String = ""
)
