package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 订单开票请求体
 */
@Serializable
data class OrderTicketBody(
    val orderId: String,

    val id: String? = null,
    val ticketType: Int,
    val headType: Int,
    val name: String,
    val taxNumber: String,
    val bankName: String,
    val bankNo: String,
    val address: String,
    val phone: String,
    val email: String,
    val businessLicenseUrl: String,
)
