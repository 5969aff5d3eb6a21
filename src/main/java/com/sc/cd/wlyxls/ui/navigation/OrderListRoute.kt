package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Status is optional when decoding; if absent it falls back to OrderStatus.ALL.
 */
@Serializable
data class OrderListRoute(val status: OrderStatus = OrderStatus.ALL) : BaseRoute()
