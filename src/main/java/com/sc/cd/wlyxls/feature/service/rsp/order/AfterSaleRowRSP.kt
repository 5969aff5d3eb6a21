/*
 * Serializable holder for one after-sale row, with refundPrice kept as text rather than a number.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input still decode.
 */
@Serializable
data class AfterSaleRowRSP(
    val id: String? = null,
    val no: String? = null,
    val status: Int? = null,
    val picUrl: String? = null,
    val spuName: String? = null,
    val goodsSpec: String? = null,
    val count: Int? = null,
    val refundPrice: String? = null,
    val auditReason: String? = null
)
