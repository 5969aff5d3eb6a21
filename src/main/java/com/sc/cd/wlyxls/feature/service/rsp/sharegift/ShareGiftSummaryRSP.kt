/*
 * Holds share-gift record counts: total, pending, successful and failed.
 */
package com.sc.cd.wlyxls.feature.service.rsp.sharegift

import kotlinx.serialization.Serializable

/**
 * Each count is nullable and becomes null when the payload omits it.
 */
@Serializable
data class ShareGiftSummaryRSP(
    /** 总记录数 */
    val totalCount: Int? = null,

    /** 待定数量 */
    val pendingCount: Int? = null,

    /** 成功数量 */
    val successCount: Int? = null,

    /** 失败数量 */
    val failedCount: Int? = null
)
