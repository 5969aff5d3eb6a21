/*
 * Serializable goods image record; every field has a default, so absent JSON keys still decode.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

@Serializable
data class GoodsImageDTO (
    val imageUrl: String = "",
    val imageType: Int = 0,   //图片类型
    val sortNo: Int = 0
)
