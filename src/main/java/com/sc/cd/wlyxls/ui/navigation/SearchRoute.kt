package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * 搜索
 */
@Serializable
data class SearchRoute(val mallId: String = "",val searchValue: String = "") : BaseRoute(null)
