package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/*
{
"rows":[],
"total": 总共
}
 */
@Serializable
data class HistoryOrderPageRSP(
    val rows: List<HistoryOrderGoodsRSP> = listOf(),
    val total:Int? = null
)
