/*
 * Holds one activity record decoded with kotlinx.serialization, keeping its dates and times as raw
 * strings rather than parsed values.
 */
package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key absent from the payload decodes to an empty string, zero
 * or, for the two show times, null.
 */
@Serializable
data class ActivityRSP(
    val id:     String = "",   // 活动ID
    val title:  String = "",   // 标题
    val imgs:   String = "",
    val type:   String = "",   // 活动类型
    val startDate: String = "",
    val endDate: String = "",
    val isJump: Int = 0,
    val sort:   Int = 0,
    val status: Int = 0,
    val deleted:Int = 0,
    val total:  Int = 0,
    val showStartTime: String? = null,
    val showEndTime: String? = null,
    val insertTime: String = "",
    val updateTime: String = "",
    val pageContent: String = "",
)
