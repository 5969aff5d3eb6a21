/*
 * Serializable body with one required envelopeId; decoding input without it throws.
 */
package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

@Serializable
data class DecapCardReceiveBody(
    val envelopeId: String
)
