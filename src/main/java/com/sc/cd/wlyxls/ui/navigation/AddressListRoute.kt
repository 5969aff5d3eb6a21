package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable
import unnamed.AddressMode

/**
 * With no arguments, the mode is AddressMode.NONE and requestId is null.
 */
@Serializable
data class AddressListRoute(
    val mode: AddressMode = AddressMode.NONE,
    /** Also used as the route's requestId */
    val addressRequestId: String? = null,
) : BaseNavKey(requestId = addressRequestId)
