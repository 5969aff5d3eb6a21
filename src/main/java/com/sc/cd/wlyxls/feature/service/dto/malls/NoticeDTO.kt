/*
 * Holds one notice decoded by kotlinx.serialization, keeping timing, sort order, jump target and
 * content as optional strings.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode; image is read from the JSON key
 * imageUrl.
 */
@Serializable
data class NoticeDTO(
    val id: String = "",
    val title:String?=null,
    val startTime:String?=null,
    val endTime:String?=null,
    @SerialName("imageUrl")
    val image:String?=null,
    val type:String?=null,
    val sortNo:String?=null,
    val jumpUrl:String?=null,
    val jumpEnabled:String?=null,
    val content:String?=null,
)
