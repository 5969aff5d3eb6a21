package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 消费券 — 获取券码响应体
 */
@Serializable
data class VoucherRedeemCodeRSP(
    val token: String? = null,
    val expiresAt: String? = null,
    val codeVersion: String? = null
)
