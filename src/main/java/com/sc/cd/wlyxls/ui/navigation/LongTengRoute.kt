/*
 * Serializable route with two string arguments, goodsId and orderId, both defaulting to empty.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LongTengRoute(
    val goodsId: String = "",
    val orderId: String = "",
) : BaseRoute()
