/*
 * Decodes one page of integral orders into rows, with an optional total; absent keys fall back to
 * their defaults.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralRecordPageRSP(
    val rows: List<IntegralOrderRSP> = emptyList(),
    val total: Int? = null,
)
