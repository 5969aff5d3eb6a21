/*
 * Serializable route holding a route type and wheel activity id; BaseRoute gets a null request id.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PrizeRoute(
    val type: RouteType,
    val wheelActivityId: String,
) : BaseRoute(null)
