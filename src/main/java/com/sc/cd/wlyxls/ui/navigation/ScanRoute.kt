package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * 扫一扫
 */
@Serializable
data class ScanRoute(val scanRequestId: String? = null) : BaseRoute(scanRequestId)
