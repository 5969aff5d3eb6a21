package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

/**
 * An absent goodsList key yields an empty list.
 */
@Serializable
data class IntegralOrderChildRSP(
    val id: String? = null,
    val goodsInfo: String? = null,
    val goodsList: List<IntegralOrderGoodsRSP> = emptyList(),
)
