/*
 * Holds a page of after-sale records; rows and list each default to empty, so either key may be
 * absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class AfterSalePageRSP(
    val rows: List<AfterSaleDetailRSP> = emptyList(),
    val list: List<AfterSaleDetailRSP> = emptyList(),
    val total: Int? = null,
)
