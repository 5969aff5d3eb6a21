/*
 * Serializable route with no parameters, declared as a data object so there is one instance.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object HistoryRoute : BaseRoute()
