package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * 订单详情返回对象
 */
@Serializable
data class OrderDetailRSP(
    val id: String? = null,
    val mallId: String? = null,
    val no: String? = null,
    val orderNo: String? = null,
    val status: Int? = null,
    val type: Int? = null,
    val orderType: Int? = null,
    val paymentMethod: Int? = null,
    val payStatus: Boolean? = null,
    val payOrderId: String? = null,
    val paymentChannel: String? = null,
    val items: List<@Contextual Any> = emptyList(),
    val productCount: Int? = null,
    val totalPrice: String? = null,
    val payPrice: String? = null,
    val payPrices: String? = null,
    val pointPrice: String? = null,
    val couponPrice: String? = null,
    val discountPrice: String? = null,
    val usePoint: String? = null,
    val createTime: String? = null,
    val insertTime: String? = null,
    val remark: String? = null,
    val buyerRemark: String? = null,
    val payExpireTime: String? = null,
    val cancelReason: String? = null,
    val receiverName: String? = null,
    val receiver: String? = null,
    val receiverMobile: String? = null,
    val phone: String? = null,
    val receiverAreaName: String? = null,
    val receiverDetailAddress: String? = null,
    val corporateTransfer: CorporateTransferRSP? = null,
    val mallCorporateTransfer: MallCorporateTransferRSP? = null,
    val addressUpdateEnabled: String? = null,
    val isReceiverPhone: Int? = null,
    val isAfterSale: String? = null,
    val invoiceStatus: String? = null,
    val invoiceEnabled: String? = null,
    val isTicket: String? = null,
    val hasInvoice: String? = null,
    val restaurantVoucherSummary: RestaurantVoucherSummaryRSP? = null,
    val restaurantVouchers: List<@Contextual Any>? = null,
    val address: String? = null,
    val detailAddress: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val area: String? = null,
    val order: OrderDetailRSP? = null
)
