/*
 * Serializable data object route extending BaseRoute that holds no parameters of its own.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object DiscountCouponRoute : BaseRoute()
