/*
 * Holds one shopping-cart entry as decoded from a response: product and SKU identity, display text
 * and images, a market price and five member-tier prices, quantity and stock limits, and status
 * flags.
 */
package com.sc.cd.wlyxls.feature.service.rsp.cart

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so kotlinx.serialization treats every key as optional and leaves
 * absent ones null; readers must null-check prices, quantities and flags.
 */
@Serializable
data class CartItemRSP(
    val skuId: Long? = null,
    val goodsId: Long? = null,
    val goodsName: String? = null,
    val thumbnailUrl: String? = null,
    val specName: String? = null,
    val skuImageUrl: String? = null,
    val unitName: String? = null,
    val marketPrice: Double? = null,
    val showMarketPrice: String? = null,
    val silverMemberPrice: Double? = null,
    val goldMemberPrice: Double? = null,
    val platinumMemberPrice: Double? = null,
    val diamondMemberPrice: Double? = null,
    val blackDiamondMemberPrice: Double? = null,
    val quantity: Int? = null,
    val stockQty: Int? = null,
    val saleStatus: Int? = null,
    val yearLimitQty: Int? = null,
    val maxPointDeduct: Double? = null,
    val valid: Boolean? = null,
    val checked: Boolean? = null,
    val payType: Int? = null
)
