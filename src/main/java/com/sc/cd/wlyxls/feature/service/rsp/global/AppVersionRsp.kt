package com.sc.cd.wlyxls.feature.service.rsp.global

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * App版本更新
 */
@Serializable
data class AppVersionRsp(
    val versionCode: Long = 0L,
    val versionName: String = "",
    val version: String = "",
    @SerialName("downloadUrl")
    val url: String? = null,
    val desc: String? = null,
    val content: String? = null,
    val updateContent: String? = null,
    @SerialName("forceUpdate")
    val mustUpgrade: Boolean = false,
    val hash: String? = null,
)
