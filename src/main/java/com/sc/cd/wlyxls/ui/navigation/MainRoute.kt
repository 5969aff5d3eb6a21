/*
 * Serializable singleton route with no arguments, extending BaseRoute and also implementing Route.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object MainRoute : BaseRoute(), Route
