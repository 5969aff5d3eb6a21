/*
 * Serializable body holding one required code string; decoding fails without it.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class WxLoginBody(
    val code: String,
)
