/*
 * Serializable singleton route with no arguments, identified only by its type.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object UserAuthRoute : BaseRoute()
