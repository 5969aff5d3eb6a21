package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/**
 * 退款详情
 */
@Serializable
data class RefundDetailRoute(val afterSaleId: String = "", val refundRequestId: String? = null) :
    BaseRoute(refundRequestId)
