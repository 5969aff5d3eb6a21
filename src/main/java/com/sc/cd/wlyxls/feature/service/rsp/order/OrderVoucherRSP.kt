package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 订单核销券项。
 * 所有字段可空，缺省为 null。
 *
 * 字段语义：
 * - [voucherId]：核销券 ID
 * - [status]：券状态
 * - [voucherCode]：核销码
 * - [usedStoreName]：使用门店名称
 * - [usedTime]：使用时间
 * - [validStartTime]：有效期开始时间
 * - [validEndTime]：有效期结束时间
 */
@Serializable
data class OrderVoucherRSP(
    val voucherId: String? = null,
    val status: String? = null,
    val voucherCode: String? = null,
    val usedStoreName: String? = null,
    val usedTime: String? = null,
    val validStartTime: String? = null,
    val validEndTime: String? = null,
)
