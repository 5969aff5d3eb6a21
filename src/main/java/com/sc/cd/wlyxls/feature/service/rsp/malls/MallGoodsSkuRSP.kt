/*
 * Holds one SKU's market price and stock, where stockQty stays null when its key is absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class MallGoodsSkuRSP(
    val marketPrice: String = "",
    val stockQty: Int? = null,
)
