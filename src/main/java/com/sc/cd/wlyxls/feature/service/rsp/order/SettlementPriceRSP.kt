/*
 * Holds a settlement's price breakdown as strings that default to empty, so absent amounts decode
 * without error and callers must parse them.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class SettlementPriceRSP(
    /** 商品总价 */
    val totalPrice: String = "",
    /** 优惠金额 */
    val discountPrice: String = "",
    /** 运费 */
    val deliveryPrice: String = "",

    val couponPrice: String = "",

    val pointPrice: String = "",

    val vipPrice: String = "",
    /** 最终支付 */
    val payPrice: String = "",
)
