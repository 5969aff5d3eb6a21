package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 物流轨迹响应
 */
@Serializable
data class LogisticsTraceRSP(
    val State: String? = null,            // 物流状态
    val StateEx: String? = null,          // 物流状态（扩展）
    val DeliveryManTel: String? = null,   // 快递员电话
    val Traces: List<LogisticsTraceItemRSP>? = null  // 物流轨迹节点列表
)
