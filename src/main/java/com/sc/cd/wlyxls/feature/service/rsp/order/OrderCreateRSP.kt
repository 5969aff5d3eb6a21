package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable
import unnamed.CustomBooleanSerializer

/**
 * Every field has a default, so a response missing any of them still decodes instead of throwing.
 */
@Serializable
data class OrderCreateRSP(
    val id: String = "",
    val payOrderId: String = "",
    // Decoded through the app's own Boolean serializer rather than the built-in one
    @Serializable(with = CustomBooleanSerializer::class)
    val canGuess: Boolean = false,
    val groupId: String? = null,
    val corporateTransfer: CorporateTransferRSP? = null,
)
