package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

// {
//	code: "189807"
//}
@Serializable
data class VoucherIdentityCodeRSP (
    val code: String? = null,
)
