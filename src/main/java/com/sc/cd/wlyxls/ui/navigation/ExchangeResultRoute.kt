/*
 * Serializable exchange-result route; both Boolean flags must be passed, while orderId may be
 * omitted.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeResultRoute(
    val orderId: String = "",
    val isPhysicalGoods: Boolean,
    val isEventEquity: Boolean
) : BaseRoute()
