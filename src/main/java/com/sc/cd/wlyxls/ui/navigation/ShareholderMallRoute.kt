package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * 股东商城
 */
@Serializable
data object ShareholderMallRoute : BaseRoute(null)
