/*
 * Pairs img and link strings with a nested DocJson; absent keys take empty or zero defaults.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.picturecube

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocPicItemJson(
    @SerialName("img")
    val img: String = "",
    val link: String = "",
    val doc: DocJson = DocJson()
)
