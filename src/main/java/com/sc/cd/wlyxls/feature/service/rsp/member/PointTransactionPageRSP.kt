/*
 * Serializable page of point transaction items; absent fields default to empty, null and false.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class PointTransactionPageRSP(
    val items: List<PointTransactionItemRSP> = emptyList(),
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
)
