/*
 * Argument-free serializable singleton route extending BaseRoute, with no fields to pass along.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object CouponCenterRoute : BaseRoute()
