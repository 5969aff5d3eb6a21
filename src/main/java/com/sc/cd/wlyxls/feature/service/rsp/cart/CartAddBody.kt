package com.sc.cd.wlyxls.feature.service.rsp.cart

import kotlinx.serialization.Serializable

/** 加入购物车 */
@Serializable
data class CartAddBody(
    val mallId: String,
    val skuId: String,
    val quantity: Int
)
