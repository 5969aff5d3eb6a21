/*
 * Serializable pay-result route; every field has a default, so decoding accepts any missing key.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PayResultRoute(
    val mallId: String = "",
    val orderId: String = "",
    val isPintuan: Boolean = false,
) : BaseRoute()
