/*
 * One serializable page of DecapCardRSP rows; absent fields decode as zero or empty.
 */
package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

@Serializable
data class DecapProductPageRSP(
    val page: Int = 0,
    val total: Int = 0,
    val rows: List<DecapCardRSP> = emptyList()
)
