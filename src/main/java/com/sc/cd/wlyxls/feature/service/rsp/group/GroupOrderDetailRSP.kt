/*
 * Pairs a temporary order status with nested group and order objects; each part is null when its
 * key is missing.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

@Serializable
data class GroupOrderDetailRSP(
    val tempOrderStatus: Int? = null,
    val tempOrderStatusDesc: String? = null,
    val group: GroupInfoRSP? = null,
    val order: GroupOrderRSP? = null,
)
