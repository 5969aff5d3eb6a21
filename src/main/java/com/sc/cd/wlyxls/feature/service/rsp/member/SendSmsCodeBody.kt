/*
 * Serializable body holding one phone field, which is required because it has no default.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class SendSmsCodeBody(
    val phone: String,
)
