package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable

/**
 * 大转盘信息 详情
 */
@Serializable
data class WheelActivityInfoRSP(
    val id: String? = null,
    val activityUrl: String? = null,
    val startButtonUrl: String? = null,
    val ruleButtonUrl: String? = null,
    val prizeUrl: String? = null,
    val pointerUrl: String? = null,
    val wheelUrl: String? = null,
    val fontColor: String? = null,
    val rulesText: String? = null,
    val costIntegral: Int? = null,
)
