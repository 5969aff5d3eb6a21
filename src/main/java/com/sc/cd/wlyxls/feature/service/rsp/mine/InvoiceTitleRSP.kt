/*
 * Holds one decoded invoice-title record, built with kotlinx.serialization. Every field has a
 * default, so missing keys decode to empty strings or null instead of failing. A companion helper
 * derives a copy with only the title changed.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceTitleRSP(
    val id: String = "",
    val invoiceTitle: String = "",
    val name: String = "",
    val taxNumber: String = "",
    val companyPhone: String = "",
    val companyAddress: String = "",
    val companyBank: String = "",
    val companyAccount: String = "",
    val email: String = "",
    val ticketType: String? = null,
    val headType: String? = null,
    val businessLicenseUrl: String? = null
) {
    companion object {
        /**
         * Builds a new instance that copies the other eleven fields from rsp and sets invoiceTitle
         * to value, leaving rsp itself unchanged, the same result as rsp.copy(invoiceTitle =
         * value).
         */
        fun withInvoiceTitle(rsp: InvoiceTitleRSP, value: String): InvoiceTitleRSP {
            return InvoiceTitleRSP(
                id = rsp.id, invoiceTitle = value, name = rsp.name,
                taxNumber = rsp.taxNumber, companyPhone = rsp.companyPhone,
                companyAddress = rsp.companyAddress, companyBank = rsp.companyBank,
                companyAccount = rsp.companyAccount, email = rsp.email,
                ticketType = rsp.ticketType, headType = rsp.headType, businessLicenseUrl = rsp.businessLicenseUrl
            )
        }
    }
}
