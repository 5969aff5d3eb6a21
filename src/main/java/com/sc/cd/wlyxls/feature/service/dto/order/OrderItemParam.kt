/*
 * Serializable order line for one SKU, where count defaults to 1, pointNumber to 0 and
 * showMarketPrice to null.
 */
package com.sc.cd.wlyxls.feature.service.dto.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemParam(
    val skuId: String,
    val count: Int = 1,
    val pointNumber: Int = 0,
    val showMarketPrice: String? = null,
)
