/*
 * Carries three text fields decoded with kotlinx.serialization, each defaulting to an empty string
 * when its key is missing.
 */
package com.sc.cd.wlyxls.feature.service.dto.integral

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BirthdayGiftDTO(
    @SerialName("giftImage") val giftImage: String = "",
    @SerialName("giftName") val giftName: String = "",
    @SerialName("goodsName") val goodsName: String = ""
)
