/*
 * Serializable payload carrying one invoice's type, title, bank, company and contact details.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceSaveBody(
    val id: String? = null,
    @Required val invoiceType: Int = 0,
    val ticketType: Int,
    val invoiceTitle: String,
    val name: String,
    val taxNumber: String,
    val companyPhone: String,
    val companyAddress: String,
    val companyBank: String,
    val companyAccount: String,
    val email: String,
    val businessLicenseUrl: String,
)
