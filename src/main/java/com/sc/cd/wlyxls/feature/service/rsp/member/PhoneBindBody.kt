/*
 * Serializable body holding a phone number and its SMS code.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class PhoneBindBody(
    val phone: String,
    val smsCode: String,
)
