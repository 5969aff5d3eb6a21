/*
 * Serializable ad group model; a missing items key decodes as an empty list.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable

@Serializable
data class MineAdGroupRSP(
    val id: String? = null,
    val intervalSeconds: Int? = null,
    val items: List<MineAdItemRawRSP> = emptyList()
)
