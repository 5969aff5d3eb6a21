/*
 * Serializable share response whose two nullable fields stay null when the JSON omits them.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class ShareActivityRSP(
    val id: Long? = null,
    val shareImage: String? = null
)
