package com.sc.cd.wlyxls.ui.navigation

/** The name the routes give their base, [BaseNavKey]. */
typealias BaseRoute = BaseNavKey
