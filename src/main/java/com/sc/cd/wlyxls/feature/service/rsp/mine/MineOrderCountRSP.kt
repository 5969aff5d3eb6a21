/*
 * Serializable order counts by status, each typed as a nullable string rather than a number and
 * decoding as null when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable

@Serializable
data class MineOrderCountRSP(
    val allCount: String? = null,
    val unpaidCount: String? = null,
    val undeliveredCount: String? = null,
    val deliveredCount: String? = null,
    val uncommentedCount: String? = null,
    val afterSaleCount: String? = null
)
