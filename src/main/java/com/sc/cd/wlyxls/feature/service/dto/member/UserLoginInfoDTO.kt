/*
 * Holds a token, member id, expiry and account flags decoded by kotlinx.serialization, with each
 * property bound to the JSON key in its SerialName. A missing key falls back to its default: null
 * for most strings, 0 for tokenIntervalMillis and false for isNewMember.
 */
package com.sc.cd.wlyxls.feature.service.dto.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because needBindPhone is a nullable Boolean, an absent key leaves it null, which stays distinct
 * from an explicit false.
 */
@Serializable
data class UserLoginInfoDTO(
    @SerialName("token")
    val token: String? = null,

    @SerialName("id")
    val id: String? = null,

    @SerialName("expireTime")
    val expireTime: String? = null,

    @SerialName("tokenIntervalMillis")
    val tokenIntervalMillis: Long = 0,

    @SerialName("channel")
    val channel: String? = null,

    @SerialName("birthDay")
    val birthDay: String? = null,

    @SerialName("levelValue")
    val levelValue: String? = null,

    @SerialName("needBindPhone")
    val needBindPhone: Boolean? = null,

    @SerialName("isNewMember")
    val isNewMember: Boolean = false,

    @SerialName("mallLoginParam")
    val mallLoginParam: String? = null,

    @SerialName("loginState")
    val loginState: String? = null,

    @SerialName("selectionToken")
    val selectionToken: String? = null
)
