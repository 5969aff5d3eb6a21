/*
 * Serializable flash-sale list route; all four String arguments have defaults, so
 * FlashSaleListRoute() is valid.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class FlashSaleListRoute(
    val mallId: String = "1",
    val activityId: String = "",
    val title: String = "",
    val date: String = ""
) : BaseRoute()
