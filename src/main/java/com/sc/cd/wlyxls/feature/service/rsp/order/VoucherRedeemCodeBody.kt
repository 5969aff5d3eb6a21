package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * 消费券 — 获取券码请求体
 */
@Serializable
data class VoucherRedeemCodeBody(
    @Required val mallId: String = "41",
    val voucherId: String
)
