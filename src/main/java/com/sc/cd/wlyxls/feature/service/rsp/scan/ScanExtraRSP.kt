/*
 * Serializable extra data returned for a scan: code type, a guess flag decoded through
 * BooleanValueSerializer, scan id, scan code, points and activity eligibility.
 */
package com.sc.cd.wlyxls.feature.service.rsp.scan

import kotlinx.serialization.Serializable
import unnamed.BooleanValueSerializer

/**
 * Every field has a default, so absent keys still decode; canJoinActivity defaults to 1, while
 * presentIntegral defaults to 0.
 */
@Serializable
internal data class ScanExtraRSP(
    val codeType: String = "",
    @Serializable(with = BooleanValueSerializer::class)
    val canGuess: Boolean = false,
    val scanId: String = "",
    val presentIntegral: Int = 0,
    val canJoinActivity: Int = 1,//是否参与活动
    val scanCode: String = ""
)
