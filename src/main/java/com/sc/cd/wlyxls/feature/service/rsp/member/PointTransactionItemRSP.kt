/*
 * Holds one point transaction record decoded with kotlinx serialization.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits any key still decodes
 * and callers must handle nulls. Only points is numeric; balanceAfter and the timestamps stay
 * strings.
 */
@Serializable
data class PointTransactionItemRSP(
    val transactionId: String? = null,
    val transactionType: String? = null,
    val direction: String? = null,
    val points: Int? = null,
    val balanceAfter: String? = null,
    val sourceType: String? = null,
    val sourceId: String? = null,
    val pointType: String? = null,
    val pointTypeName: String? = null,
    val businessType: String? = null,
    val originalTransactionId: String? = null,
    val occurredAt: String? = null,
    val processedAt: String? = null,
    val effectiveAt: String? = null,
    val expiresAt: String? = null,
    val status: String? = null,
)
