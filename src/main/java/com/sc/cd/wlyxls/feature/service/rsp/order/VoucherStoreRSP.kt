package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 适用门店查询 — 单个门店信息
 */
@Serializable
data class VoucherStoreRSP(
    val storeId: String? = null,
    val name: String? = null,
    val address: String? = null,
    val contactPhone: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val dealerName: String? = null,
    val regionName: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null
)
