/*
 * Carries an optional id and name pair; either decodes to null when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralKeyValueRSP(
    val id: String? = null,
    val name: String? = null,
)
