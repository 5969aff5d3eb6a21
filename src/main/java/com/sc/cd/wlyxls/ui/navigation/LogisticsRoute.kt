/*
 * Serializable route with four string arguments; each defaults to empty, so all may be omitted.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LogisticsRoute(
    val orderId: String = "",
    val logisticsId: String = "",
    val logisticsNo: String = "",
    val companyText: String = "",
) : BaseRoute()
