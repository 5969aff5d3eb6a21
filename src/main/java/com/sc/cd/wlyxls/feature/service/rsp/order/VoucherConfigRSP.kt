package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

// {
//	stores: [...],
//	usageNotice: ""
//}
@Serializable
data class VoucherConfigRSP (
    val stores: List<VoucherStoreRSP>? = null,
    val usageNotice: String? = null
)
