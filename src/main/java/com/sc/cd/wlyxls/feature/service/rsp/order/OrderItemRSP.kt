package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * @description : 订单列表项
 */
@Serializable
data class OrderItemRSP(
    val id: String? = null,
    val goodsType: Int? = null,
    val goodsImage: String? = null,
    val goodsName: String? = null,
    val goodsSpec: String? = null,
    val goodsCount: Int? = null,
    val goodsPrices: String? = null,
    val goodsAllPrices: String? = null,
    val payPrice: String? = null,
    val marketPrice: String? = null,
    val payType: Int? = null,
    val afterSaleStatus: Int? = null,
    val virtualCode: String? = null,
    val engraveText: String? = null,
    val engraveContent: String? = null,
    val propertyId: String? = null,
    val skuId: String? = null
)
