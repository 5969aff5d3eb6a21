package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

/**
 * 中奖记录分页结果
 */
@Serializable
data class DecapWinPageRSP(
    /** 中奖记录列表 */
    val rows: List<DecapWinRSP> = emptyList(),
    /** 分页总数 */
    val total: Int = 0,
)
