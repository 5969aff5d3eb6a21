/*
 * Serializable swiper entry pairing an img string with its list of info entries.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.Serializable

@Serializable
data class SwiperItemJson(
    val img: String = "",
    val info: List<InfoJson> = emptyList()
)
