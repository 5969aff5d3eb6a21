package com.sc.cd.wlyxls.feature.service.dto.order

import kotlinx.serialization.Serializable

/**
 * Invoice info
 */
@Serializable
data class InvoiceInfoBody(
    val id: String? = null,
    val invoiceTitle: String = "",
    val name: String = "",
    val headType: Int = 1,
    val ticketType: Int = 0,
    val taxNumber: String = "",
    val bankName: String = "",
    val bankNo: String = "",
    val address: String = "",
    val phone: String = "",
    val email: String = "",
    val businessLicenseUrl: String = "",
)
