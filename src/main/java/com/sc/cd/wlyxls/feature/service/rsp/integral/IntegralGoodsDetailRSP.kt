/*
 * Serializable goods detail pairing optional goods with its property list, which decodes as empty
 * when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralGoodsDetailRSP(
    val goods: IntegralGoodsRSP? = null,
    val propertys: List<IntegralGoodsPropertyRSP> = emptyList(),
)
