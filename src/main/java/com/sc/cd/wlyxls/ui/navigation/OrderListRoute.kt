package com.sc.cd.wlyxls.ui.navigation

import com.sc.cd.wlyxls.ui.ui.order.list.OrderStatusTab
import kotlinx.serialization.Serializable

/**
 * Status is optional when decoding; if absent it falls back to OrderStatusTab.All.
 */
@Serializable
data class OrderListRoute(val status: OrderStatusTab = OrderStatusTab.All) : BaseNavKey()
