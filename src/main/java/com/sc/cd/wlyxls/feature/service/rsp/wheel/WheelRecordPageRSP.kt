/*
 * Serializable page of WheelLotteryRSP items, in which absent lists decode as empty and absent
 * counts as zero.
 */
package com.sc.cd.wlyxls.feature.service.rsp.wheel

import kotlinx.serialization.Serializable

@Serializable
data class WheelRecordPageRSP(
    val records: List<WheelLotteryRSP> = emptyList(),
    val rows: List<WheelLotteryRSP> = emptyList(),
    val total: Int = 0,
    val pages: Int = 0,
)
