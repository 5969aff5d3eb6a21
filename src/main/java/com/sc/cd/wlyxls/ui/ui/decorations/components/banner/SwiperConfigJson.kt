/*
 * Serializable list of swiper items; a missing list decodes as empty.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.Serializable

@Serializable
data class SwiperConfigJson(
    val list: List<SwiperItemJson> = emptyList()
)
