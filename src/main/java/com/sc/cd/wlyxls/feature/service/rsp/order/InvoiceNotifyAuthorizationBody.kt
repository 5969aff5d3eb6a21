/*
 * Serializable payload carrying one enabled flag; it has no default, so it must always be
 * supplied.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceNotifyAuthorizationBody(
    val enabled: Boolean
)
