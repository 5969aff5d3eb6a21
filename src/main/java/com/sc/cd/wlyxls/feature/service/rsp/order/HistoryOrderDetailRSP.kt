/*
 * Serializable wrapper whose single field, ticketInfo, decodes to null when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class HistoryOrderDetailRSP(
    val ticketInfo: OrderTicketRSP? = null
)
