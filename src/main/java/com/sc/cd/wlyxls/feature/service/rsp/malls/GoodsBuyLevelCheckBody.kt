package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 商品级购买门槛校验请求体。
 *
 * @property skuIds 本次要购买的 SKU ID 列表。
 */
@Serializable
data class GoodsBuyLevelCheckBody(
    val skuIds: List<String> = emptyList(),
)
