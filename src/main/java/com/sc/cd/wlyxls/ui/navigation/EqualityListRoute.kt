package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Route for the equality list screen.
 */
@Serializable
data class EqualityListRoute(
    val status: EqualityStatus = EqualityStatus.ALL
) : BaseRoute()
