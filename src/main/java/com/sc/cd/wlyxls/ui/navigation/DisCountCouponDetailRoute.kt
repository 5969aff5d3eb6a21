/*
 * Serializable route with couponId, mallId and showProducts, which default to empty strings and
 * false.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DisCountCouponDetailRoute(val couponId: String = "",
    val mallId: String = "",
    val showProducts: Boolean = false) : BaseRoute()
