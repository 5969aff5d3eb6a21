package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable

/**
 * 场景码对应的大转盘活动详情响应
 */
@Serializable
data class SceneWheelActivityDetailRSP(
    val activity: WheelActivityInfoRSP? = null,
    val activityModel: WheelActivityInfoRSP? = null,
    val items: List<WheelPrizeRSP> = emptyList(),
    val shareGiftEnabled: Boolean? = null,
    val shareGiftDrawCount: Int? = null,
    /** 场景码配置ID */
    val sceneCodeConfigId: String? = null,
    val drawUserLimitReached: Boolean? = null,
)
