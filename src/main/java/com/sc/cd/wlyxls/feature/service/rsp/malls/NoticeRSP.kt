/*
 * Decodes one notice with kotlinx.serialization; id defaults to an empty string and the rest to
 * null when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key imageUrl fills the image property.
 */
@Serializable
data class NoticeRSP(
    val id:String="",
    val title: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    @SerialName("imageUrl")
    val image: String? = null,
    val type: String? = null,
    val sortNo: String? = null,
    val jumpUrl: String? = null,
    val jumpEnabled: String? = null,
    val content:String? = null
)
