package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable

//抽奖
@Serializable
data class WheelLotteryBody(
    val wheelActivityId: String,
    val activityType: String? = null,
)
