/*
 * Describes one goods image with its type and sort order, every field defaulted.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class GoodsImageRSP(
    val imageUrl: String = "",
    val imageType: Int = 0,
    val sortNo: Int = 0,
)
