/*
 * Serializable page of advertisement rows with a total count, both defaulting to empty.
 */
package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

@Serializable
data class ActivityAdvertisementPageRSP(
    val rows: List<ActivityAdvertisementRSP> = emptyList(),
    val total: Int = 0
)
