/*
 * Argument-free serializable route; as a data object it has one shared instance.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object CompanyAuthRoute : BaseRoute()
