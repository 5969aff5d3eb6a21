/*
 * Serializable body carrying a template id, with count being 1 unless it is set.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class CouponTakeBody(
    val templateId: String,
    val count: Int = 1,
)
