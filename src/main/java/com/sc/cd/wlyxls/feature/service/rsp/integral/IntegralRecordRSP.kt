/*
 * Models one integral record read from a serialized response, as an immutable data class whose
 * fields are all nullable.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx.serialization decode input that leaves out any of these keys.
 */
@Serializable
data class IntegralRecordRSP(
    val integralType: String? = null,
    val integral: Int? = null,
    val integralNum: Int? = null,
    val time: String? = null,
    val createdTime: String? = null,
    val operateDate: String? = null,
    val businessTime: String? = null,
    val pointDesc: String? = null,
    val sourceRemark: String? = null,
    val description: String? = null,
    val type: String? = null,
)
