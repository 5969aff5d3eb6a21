/*
 * Serializable singleton splash route, also a NavKey, passing null to BaseRoute.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable
import unnamed.NavKey

@Serializable
data object SplashRoute : BaseRoute(null), NavKey {
    override fun toString(): String = "SplashRoute"
}
