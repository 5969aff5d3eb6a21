/*
 * Holds WeChat payment parameters decoded by kotlinx.serialization, where several values can
 * arrive under two key spellings, such as appid or appId, each bound to its own field.
 */
package com.sc.cd.wlyxls.feature.service.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a payload missing any key still decodes, and
 * the non-null field of a pair shows which spelling was sent.
 */
@Serializable
data class OrderWeChatPayParamsRSP(
    @SerialName("appid")
    val appId: String? = null,
    @SerialName("appId")
    val appIdAlias: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val packageValue: String? = null,
    @SerialName("package")
    val packageName: String? = null,
    @SerialName("noncestr")
    val nonceStr: String? = null,
    @SerialName("nonceStr")
    val nonceStrAlias: String? = null,
    @SerialName("timestamp")
    val timeStamp: String? = null,
    @SerialName("timeStamp")
    val timeStampAlias: String? = null,
    val paySign: String? = null,
    val sign: String? = null
)
