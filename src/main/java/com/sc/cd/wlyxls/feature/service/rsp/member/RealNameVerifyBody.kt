/*
 * Serializable body with a real name and card number; neither field has a default.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class RealNameVerifyBody(
    val realName: String,
    val cardNo: String,
)
