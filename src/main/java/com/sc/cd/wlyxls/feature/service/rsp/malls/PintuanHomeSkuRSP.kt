/*
 * Serializable pair of optional activity and goods ids; a missing field decodes as null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class PintuanHomeSkuRSP(
    val activityId: String? = null,
    val goodsId: String? = null,
)
