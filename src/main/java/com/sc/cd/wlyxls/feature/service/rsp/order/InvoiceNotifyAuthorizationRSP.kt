/*
 * Holds notification authorization state; absent booleans fall back to false and an absent
 * subscribeStatus to null, so partial payloads still decode.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceNotifyAuthorizationRSP(
    val enabled: Boolean = false,
    val subscribeStatus: Int? = null,
    val followed: Boolean = false,
    val canNotify: Boolean = false
)
