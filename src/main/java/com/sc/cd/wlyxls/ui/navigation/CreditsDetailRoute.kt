/*
 * Serializable data object route extending BaseRoute that carries no arguments or state.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object CreditsDetailRoute : BaseRoute()
