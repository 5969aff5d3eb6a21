/*
 * Holds one order as decoded from a serialized response, including its payment fields, item list,
 * nested voucher and transfer details, and wheel-draw activity fields. Prices, point usage and
 * several flag-like fields are kept as strings rather than numbers or booleans.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional. A missing
 * key decodes to null, or to an empty list for items, instead of failing.
 */
@Serializable
data class OrderRSP(
    val id: String? = null,
    val payOrderId: String? = null,
    val status: Int? = null,
    val orderType: Int? = null,
    val type: Int? = null,
    val paymentMethod: Int? = null,
    val paymentChannel: String? = null,
    val payPrice: String? = null,
    val payPrices: String? = null,
    val usePoint: String? = null,
    val productCount: Int? = null,
    val addressUpdateEnabled: String? = null,
    val isReceiverPhone: Int? = null,
    val isAfterSale: String? = null,
    val invoiceStatus: String? = null,
    val invoiceEnabled: String? = null,
    val restaurantVoucherSummary: RestaurantVoucherSummaryRSP? = null,
    val corporateTransfer: CorporateTransferRSP? = null,
    val items: List<OrderItemRSP> = emptyList(),
    val wheelDrawEligible: String? = null,
    val wheelDrew: String? = null,
    val wheelActivityStatus: String? = null,
    val wheelActivityName: String? = null,
    val wheelActivityId: String? = null
)
