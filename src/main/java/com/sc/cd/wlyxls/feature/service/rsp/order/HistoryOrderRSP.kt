/*
 * Holds one order record decoded with kotlinx.serialization; every field is nullable and defaults
 * to null, so a key missing from the payload decodes as null instead of failing.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class HistoryOrderRSP(
    val id: String? = null,
    val orderNo: String? = null,
    val status: Int? = null,
    val source: Int? = null,
    val orderType: Int? = null,
    val payType: Int? = null,
    val payIntegral: String? = null,
    val payPrices: String? = null,
    val isTicket: Int? = null,
    val isAfterSale: Int? = null,
    val afterSaleStatus: Int? = null,
    val isEngrave: Int? = null,
    val madeStatus: Int? = null,
    val goodsInfo: String? = null
)
