/*
 * Serializable response whose nullable fields default to null, so keys missing from the input
 * still decode.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralLoginRSP(
    val token: String? = null,
    val type: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val shopCode: String? = null,
)
