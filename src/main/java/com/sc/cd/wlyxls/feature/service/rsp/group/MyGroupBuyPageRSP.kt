/*
 * One page of group orders with a total; both keys must be present, since neither field has a
 * default.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

@Serializable
data class MyGroupBuyPageRSP(
    val list: List<GroupOrderRSP>,
    val total: Int,
)
