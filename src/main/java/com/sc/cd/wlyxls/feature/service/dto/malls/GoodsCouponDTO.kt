package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/** 可领的单张优惠券（展示层模型，金额为渲染文案） */
@Serializable
data class GoodsCouponDTO(
    val id: String,
    val name: String,
    val tagText: String,
    val rowText: String,
    val faceText: String,
    val thresholdText: String,
    val validText: String,
    val scopeText: String,
    val claimButtonText: String,
    val canClaim: Boolean,
    val claimed: Boolean
)
