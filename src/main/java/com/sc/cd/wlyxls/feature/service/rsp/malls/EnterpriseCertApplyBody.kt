/*
 * Serializable enterprise certification body; no field has a default, so decoding requires all
 * four.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class EnterpriseCertApplyBody(
    val licenseImageUrl: String,
    val companyName: String,
    val creditCode: String,
    val registerCity: String,
)
