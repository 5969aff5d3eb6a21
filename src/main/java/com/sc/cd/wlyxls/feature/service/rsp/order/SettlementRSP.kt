package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

//{
//items,
//coupons,
//price,
//address,
//totalPoint,
//usePoint,
//paymentMethod,
//adaptCouponId,
//enterpriseBuyTransfer,
//supportCorporateTransfer,
//mallCorporateTransferConfig,
//supportEnterpriseSpecialInvoice
//}
@Serializable
data class SettlementRSP (
    val items: List<SettlementItemRSP> = listOf(),
    val coupons: List<SettlementCouponRSP> = listOf(),
    val price: SettlementPriceRSP? = null,
    val address: SettlementAddressRSP? = null,
    val totalPoint: Int? = null,
    val usePoint: Int? = null,
    val paymentMethod: Int = 0,
    val adaptCouponId: String? = null,
    val enterpriseBuyTransfer: CorporateTransferRSP? = null,
    val supportCorporateTransfer: String? = null,
    val mallCorporateTransferConfig: CorporateTransferRSP? = null,
    val supportEnterpriseSpecialInvoice: String? = null
)
