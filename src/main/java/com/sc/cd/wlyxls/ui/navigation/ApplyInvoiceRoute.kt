/*
 * Navigation route carrying an optional invoice title; both fields default to null, so
 * ApplyInvoiceRoute() is valid.
 */
package com.sc.cd.wlyxls.ui.navigation

import com.sc.cd.wlyxls.feature.service.dto.invoice.InvoiceTitleDTO
import kotlinx.serialization.Serializable

@Serializable
data class ApplyInvoiceRoute(
    val invoice: InvoiceTitleDTO? = null,
    /** Also used as the route's requestId */
    val invoiceRequestId: String? = null,
) : BaseNavKey(requestId = invoiceRequestId)
