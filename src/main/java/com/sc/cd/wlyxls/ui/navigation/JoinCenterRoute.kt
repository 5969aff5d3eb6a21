/*
 * Serializable route with no parameters, declared as a single data object instance.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object JoinCenterRoute : BaseRoute()
