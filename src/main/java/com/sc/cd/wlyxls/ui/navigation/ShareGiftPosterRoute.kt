package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * 推广海报
 */
@Serializable
data class ShareGiftPosterRoute(val shareChannel: String = "zx") : BaseRoute(null)
