/*
 * Serializable response with a member's points and level details, where absent keys decode as zero
 * or null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class MemberIntegralRSP(
    val integral: Int = 0,
    val accIntegral: Int = 0,
    val levelValue: Int = 0,
    val levelName: String? = null,
    val nextLevelPoints: Int = 0,
    val iconUrl: String? = null,
    val equityUrl: String? = null,
)
