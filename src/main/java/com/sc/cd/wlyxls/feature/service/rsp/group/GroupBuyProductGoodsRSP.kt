/*
 * Holds a group-buy product's SKU list, which becomes empty when the JSON omits skuList.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

@Serializable
data class GroupBuyProductGoodsRSP(
    val skuList: List<GroupBuyProductSkuRSP> = emptyList()
)
