package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * 售后列表
 */
@Serializable
data class SaleListRoute(val orderId: String? = null) : BaseRoute(null)
