/*
 * Holds a goods entry decoded with kotlinx.serialization, where a missing key gives an empty
 * string, empty list or zero. The two getters have no backing field, so they are worked out again
 * on each read and are not serialized.
 */
package com.sc.cd.wlyxls.feature.service.dto.integral

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PointGoodsDTO(
    @SerialName("id") val id: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("imageUrl") val imageUrl: String = "",
    @SerialName("points") val points: String = "",
    @SerialName("equityType") val equityType: Int = 0,
    @SerialName("describeText") val describeText: String = "",
    @SerialName("bannerImages") val bannerImages: List<String> = emptyList(),
    @SerialName("detailImages") val detailImages: List<String> = emptyList(),
    @SerialName("limitText") val limitText: String = "",
    @SerialName("levelValue") val levelValue: Int = 0,
    @SerialName("minCount") val minCount: Int = 0,
    @SerialName("maxCount") val maxCount: Int = 0,
    @SerialName("phoneHint") val phoneHint: String = "",
    @SerialName("goodsType") val goodsType: Int = 0,
    @SerialName("isPushCrm") val isPushCrm: Int = 0,
    @SerialName("properties") val properties: List<String> = emptyList()
) {
    /**
     * Only the first banner is checked: ["", "b.png"] with imageUrl "a.png" gives "a.png", and an
     * empty list also falls back to imageUrl.
     */
    val coverImage get() = bannerImages.firstOrNull().orEmpty().ifBlank { imageUrl }
    /**
     * Appends a fixed suffix to the raw points string without parsing it, so empty points give the
     * suffix alone.
     */
    val pointsText get() = "${points}积分"
}
