/*
 * Kotlinx-serializable pairing of a SKU identifier with an integer count.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class FullGiftCartItemBody(
    val skuId: String,
    val count: Int
)
