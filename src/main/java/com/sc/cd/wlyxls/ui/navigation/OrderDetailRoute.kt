/*
 * Serializable route taking an optional orderId and an openTransferProof flag that defaults to
 * false.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailRoute(
    val orderId: String = "",
    val openTransferProof: Boolean = false,
) : BaseRoute()
