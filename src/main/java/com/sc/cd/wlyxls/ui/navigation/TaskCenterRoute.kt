/*
 * Serializable singleton route with no arguments, extending BaseRoute.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object TaskCenterRoute : BaseRoute()
