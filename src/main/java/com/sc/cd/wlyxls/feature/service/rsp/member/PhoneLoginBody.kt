/*
 * Serializable body holding a phone number and its SMS code.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * Both fields are required; decoding without either key throws.
 */
@Serializable
data class PhoneLoginBody(
    val phone: String,
    val smsCode: String,
)
