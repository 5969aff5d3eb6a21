/*
 * Serializable company application result; a missing status or companyName decodes as null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable

@Serializable
data class MineCompanyApplicationRSP(
    val status: Int? = null,
    val companyName: String? = null
)
