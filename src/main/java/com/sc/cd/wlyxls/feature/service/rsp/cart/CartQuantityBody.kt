package com.sc.cd.wlyxls.feature.service.rsp.cart

import kotlinx.serialization.Serializable

/** 更新数量请求体。 */
@Serializable
data class CartQuantityBody(
    val mallId: String,
    val skuId: String,
    val quantity: Int,
)
