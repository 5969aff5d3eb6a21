/*
 * Carries a member's real-name verification state; absent fields decode as unverified, status 0,
 * and no result.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class MemberRealNameStatusRSP(
    val verified: Boolean = false,
    val authStatus: Int = 0,
    val authResult: String? = null
)
