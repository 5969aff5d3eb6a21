/*
 * Serializable destination with no arguments; as a data object it gets equality and readable
 * toString.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object UserCenterRoute : BaseRoute()
