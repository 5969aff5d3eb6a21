package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/** The kind of activity a prize route belongs to. */
@Serializable
enum class RouteType
