/*
 * Serializable record of an integer type, a numeric corner value and nested swiper items.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.banner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilletJson(
    val type: Int = 0,
    @SerialName("val") val cornerValue: Double = 0.0,
    val valList: List<SwiperItemJson> = emptyList()
)
