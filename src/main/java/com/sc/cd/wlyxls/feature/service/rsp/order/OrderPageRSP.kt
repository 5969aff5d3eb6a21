package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * @description : 订单分页响应
 */
@Serializable
data class OrderPageRSP(
    val list: List<OrderItemRSP> = emptyList(),
    val total: Int? = null
)
