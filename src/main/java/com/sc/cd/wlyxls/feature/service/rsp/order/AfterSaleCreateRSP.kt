/*
 * Decodes the after-sale creation result, with each missing field falling back to an empty or
 * false default.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class AfterSaleCreateRSP(
    val batchNo: String = "",
    val ids: List<String> = emptyList(),
    val isPartial: Boolean = false,
)
