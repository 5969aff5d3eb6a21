/*
 * Wraps one page of activity records with a total count; absent keys decode to an empty list and
 * zero.
 */
package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

@Serializable
data class DecapCardPageRSP(
    val rows: List<ActivityRSP> = emptyList(),
    val total: Int = 0                       // 总条数
)
