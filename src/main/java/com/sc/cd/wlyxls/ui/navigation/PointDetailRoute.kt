/*
 * Serializable point-detail route; orderId has a default, so decoding tolerates its absence.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PointDetailRoute(val orderId: String = "") : BaseRoute()
