package com.sc.cd.wlyxls.feature.service.rsp.cart

import kotlinx.serialization.Serializable

/** 删除购物车 */
@Serializable
data class CartDeleteBody(
    val mallId: String,
    val skuIds: List<String>
)
