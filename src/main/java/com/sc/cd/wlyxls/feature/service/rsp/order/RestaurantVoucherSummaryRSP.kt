package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 餐饮抵扣券统计
 * @property totalCount 总数量
 * @property usedCount 已使用数量
 * @property unusedCount 未使用数量
 */
@Serializable
data class RestaurantVoucherSummaryRSP(
    val totalCount: Int? = null,
    val usedCount: Int? = null,
    val unusedCount: Int? = null
)
