/*
 * A serializable page of goods: absent rows decode to an empty list, absent total to null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralGoodsPageRSP(
    val rows:List<IntegralGoodsPropertyRSP> = emptyList(),
    val total : Int? = null,
)
