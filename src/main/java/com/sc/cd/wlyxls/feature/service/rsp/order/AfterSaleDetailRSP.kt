/*
 * Describes one after-sale record decoded with kotlinx.serialization; every field defaults to
 * null, so absent JSON keys still decode.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * applyPicUrls is kept as a raw JsonElement, leaving callers to read whatever JSON shape it
 * arrives in.
 */
@Serializable
data class AfterSaleDetailRSP(
    val id: String? = null,
    val orderNo: String? = null,
    val orderId: String? = null,
    val status: Int? = null,
    val way: Int? = null,
    val createTime: String? = null,
    val picUrl: String? = null,
    val spuName: String? = null,
    val goodsSpec: String? = null,
    val count: Int? = null,
    val refundPrice: String? = null,
    val applyReason: String? = null,
    val applyDescription: String? = null,
    val applyPicUrls: JsonElement? = null,
    val auditReason: String? = null,
)
