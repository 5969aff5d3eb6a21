/*
 * Decoded by kotlinx.serialization; holds a list of PintuanHomeSkuRSP items.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * Absent skuItems gives an empty list; other absent fields give null.
 */
@Serializable
data class PintuanHomeRSP(
    val id: String? = null,
    val mallId: String? = null,
    val homeEntryImageUrl: String? = null,
    val homeShowFlag: String? = null,
    val skuItems:List<PintuanHomeSkuRSP> = emptyList()
)
