/*
 * Serializable model of one extra field; absent JSON keys decode to empty, false or zero.
 */
package com.sc.cd.wlyxls.feature.service.service.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderExtraFieldRSP(
    val key: String = "",
    val label: String = "",
    val required: Boolean = false,
    val maxLength: Int = 0
)
