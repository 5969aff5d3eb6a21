/*
 * Carries the data for creating an order as one kotlinx.serialization class: mall, items, cart
 * flag, remark and invoice status must be given, while the other fields may be left out and
 * default to null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class OrderCreateBody(
    val mallId: String,
    val items: List<@Contextual Any>,
    val address: OrderAddressBody? = null,
    val isCart: Boolean,
    val remark: String,
    val invoiceStatus: Int,
    val invoiceInfo: String? = null,
    val couponId: String? = null,
    val seckillActivityId: String? = null,
    val seckillTimeSlotId: String? = null,
    val groupBuyActivityId: String? = null,
    val groupId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val userAddress: String? = null,
    val userProvince: String? = null,
    val userCity: String? = null,
    val userArea: String? = null,
    val consignmentScanStoreId: String? = null,
    val enterpriseBuyInvitationCode: String? = null,
    val paymentChannel: String? = null,
)
