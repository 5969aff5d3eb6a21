package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

// The receiver request id doubles as this route's request id.
@Serializable
data class PrizeReceiverRoute(
    val type: RouteType,
    val drawId: String,
    val receiverRequestId: String? = null,
) : BaseRoute(receiverRequestId)
