/*
 * Serializable route with an optional invoice mode and invoice request ID, both null by default.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceListRoute(val mode: InvoiceMode? = null,val invoiceRequestId:String? = null) : BaseRoute()
