/*
 * Serializable navigation route with an optional address and always a null requestId.
 */
package com.sc.cd.wlyxls.ui.navigation

import com.sc.cd.wlyxls.feature.service.dto.address.AddressDTO
import kotlinx.serialization.Serializable

@Serializable
data class AddressActionRoute(
    val address: AddressDTO? = null
) : BaseNavKey(
    requestId = null
)
