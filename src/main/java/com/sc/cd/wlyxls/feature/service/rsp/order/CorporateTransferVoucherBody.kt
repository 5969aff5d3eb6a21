/*
 * Serializable voucher body in which transferId and voucherUrl must be present, while mallId and
 * orderId default to null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class CorporateTransferVoucherBody(
    val transferId: String,
    val voucherUrl: String,
    val mallId: String? = null,
    val orderId: String? = null
)
