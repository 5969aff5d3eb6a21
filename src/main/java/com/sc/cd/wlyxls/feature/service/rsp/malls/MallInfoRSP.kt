/*
 * Holds mall data decoded from a response by kotlinx.serialization.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the defaults: empty strings or 0.
 */
@Serializable
data class MallInfoRSP(
    val id: String = "",
    val bannerImageUrl: String = "",
    val wheelActivityId: String = "",
    val wheelEntryImageUrl: String = "",
    val isJoinWheelActivity: Int = 0
)
