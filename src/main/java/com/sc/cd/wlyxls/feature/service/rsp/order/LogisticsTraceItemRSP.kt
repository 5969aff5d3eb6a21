package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 物流轨迹节点
 */
@Serializable
data class LogisticsTraceItemRSP(
    val content: String? = null,             // 操作描述
    val time: String? = null,                // 时间
    val AcceptStation: String? = null,       // 操作地点
    val AcceptTime: String? = null           // 操作时间
)
