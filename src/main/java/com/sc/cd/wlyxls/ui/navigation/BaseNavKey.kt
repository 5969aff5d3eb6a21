package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/** Common base of the navigation routes, carrying an optional request id. */
@Serializable
sealed class BaseNavKey(
    val requestId: String? = null,
)
