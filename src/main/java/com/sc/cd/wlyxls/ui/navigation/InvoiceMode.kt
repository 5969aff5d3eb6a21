package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/** How the invoice list is opened. */
@Serializable
enum class InvoiceMode
