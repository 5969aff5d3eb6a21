/*
 * Holds a group's status, expiry, payment order and remaining member count; every field defaults
 * to null when its key is absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

@Serializable
data class GroupInfoRSP(
    val status: Int? = null,
    val expireTime: String? = null,
    val payExpireTime: String? = null,
    val payOrderId: String? = null,
    val remainingMemberCount: Int? = null,
)
