package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable
import unnamed.RouteMarker

/**
 * A single shared instance; toString returns just the name, with no fields.
 */
@Serializable
data object SplashRoute : BaseRoute(null), RouteMarker {
    override fun toString(): String = "SplashRoute"
}
