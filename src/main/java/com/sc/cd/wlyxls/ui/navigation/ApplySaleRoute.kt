/*
 * Route holding an order id and optional item id; requestId is null.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ApplySaleRoute(
    val orderId: String = "",
    val orderItemId: String? = null,
) : BaseNavKey(requestId = null)
