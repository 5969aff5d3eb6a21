/*
 * Wraps goods rows and an optional total; absent rows decode as an empty list.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralOrderListRSP(
    val rows: List<IntegralOrderGoodsRSP> = emptyList(),
    val total:Int?=null,
)
