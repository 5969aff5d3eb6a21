/*
 * Models one group-buy activity record decoded from JSON with kotlinx.serialization; every field
 * defaults to null, so absent keys are accepted.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Times, sizes and minutes arrive as strings that callers parse, while realNameFlag is kept as a
 * raw JsonElement that takes any JSON shape and must be inspected before use.
 */
@Serializable
data class GroupBuyActivityRSP(
    // 活动表主键ID
    val id: String? = null,
    // 活动编码
    val activityId: String? = null,
    // 商场ID
    val mallId: String? = null,
    // 活动图片
    val activityImageUrl: String? = null,
    // 成团人数规模
    val groupSize: String? = null,
    // 成团人数
    val requiredNum: String? = null,
    // 拼团时效（分钟）
    val groupValidMinutes: String? = null,
    // 活动开始时间
    val startTime: String? = null,
    // 活动结束时间
    val endTime: String? = null,
    // 时效状态
    val timeStatus: String? = null,
    // 时效状态描述
    val timeStatusDesc: String? = null,
    // 实名认证状态
    val realNameFlag: JsonElement? = null,
    // 拼团规则
    val ruleContent: String? = null,
)
