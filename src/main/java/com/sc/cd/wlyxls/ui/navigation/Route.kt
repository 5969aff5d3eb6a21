package com.sc.cd.wlyxls.ui.navigation

/** Marker of a top-level route: the Navigation 3 key, as unnamed.NavKey. */
typealias Route = androidx.navigation3.runtime.NavKey
