package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable

/**
 * 大转盘活动详情响应
 */
@Serializable
data class WheelActivityDetailRSP(
    val activity: WheelActivityInfoRSP? = null,
    val activityModel: WheelActivityInfoRSP? = null,
    val items: List<WheelPrizeRSP> = emptyList(),
    val remainCount: Int? = null,
    val todayRemainCount: Int? = null,
)
