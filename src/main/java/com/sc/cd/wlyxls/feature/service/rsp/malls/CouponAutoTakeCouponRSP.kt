/*
 * Serializable response whose optional id decodes to null when the field is absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class CouponAutoTakeCouponRSP(
    val id: String? = null
)
