package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/**
 * 限时购-场次与 SKU
 */
@Serializable
data class ProductFlashSaleData(
    val activityId: String = "",
    val slotId: String = "",
    val sessionStatus: Int = -1,
    val sessionDate: String = "",
    val sessionStartMillis: Long? = null,
    val sessionEndMillis: Long? = null,
    val countdownTargetMillis: Long? = null,
    val realNameVerify: Boolean = false,
    val skus: List<ProductFlashSaleSkuData> = emptyList(),
)
