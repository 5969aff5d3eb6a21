package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

/**
 * 商品信息
 */
@Serializable
data class GroupBuyProductSkuRSP(
    val skuId: String? = null,
    val id: String? = null,
    val groupBuyPrice: String? = null,
    val stockQty: Int? = null
)
