package com.sc.cd.wlyxls.feature.service.dto.integral

import kotlinx.serialization.Serializable

/**
 * 积分商品规格
 */
@Serializable
data class PointGoodsPropertyDTO(
    val id: String = "",
    val name: String = "",
    val points: String = "",
    val stock: Int = 0
)
