/*
 * Describes one purchasable goods variant with stock, price and member-tier prices, decoded with
 * kotlinx.serialization.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * Prices are kept as strings that default to empty, while yearLimitQty alone is nullable, so a
 * missing limit stays distinct from zero.
 */
@Serializable
data class GoodsSkuRSP(
    val id: String = "",
    val specName: String = "",
    val unitName: String = "",
    val stockQty: Int = 0,
    val skuImageUrl: String = "",
    val unifiedPrice: String = "",
    val marketPrice: String = "",
    val sortNo: Int = 0,
    val maxPointDeduct: String = "",
    val yearLimitQty: Int? = null,
    val silverMemberPrice: String = "",
    val goldMemberPrice: String = "",
    val platinumMemberPrice: String = "",
    val diamondMemberPrice: String = "",
    val blackDiamondMemberPrice: String = "",
)
