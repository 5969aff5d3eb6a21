/*
 * One page of recommended goods: a missing records field decodes as an empty list, and a missing
 * total as zero.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class RecommendGoodsPageRSP(
    val records: List<RecommendGoodsRSP> = emptyList(),
    val total: Int = 0,
)
