/*
 * Serializable full-gift response; every field has a default, so absent JSON keys still decode.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class FullGiftActivityRSP(
    val currentGiftStockEnough: Boolean = false,
    val currentGiftList: List<FullGiftItemRSP> = emptyList(),
    val nextGiftStockEnough: Boolean = false,
    val tipText: String = ""
)
