package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 提交订单请求
 */
@Serializable
data class OrderSubmitBody(
    val mallId: String,
    val id: String,
    val channelCode: String,
)
