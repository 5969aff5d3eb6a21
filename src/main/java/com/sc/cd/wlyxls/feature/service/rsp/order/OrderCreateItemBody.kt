/*
 * Serializable data for one order item: SKU, count, point values, and optional engraving text,
 * which defaults to null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderCreateItemBody(
    val skuId: String,
    val count: Int,
    val pointStatus: Int,
    val pointNumber: Int,
    val engravingText: String? = null,
)
