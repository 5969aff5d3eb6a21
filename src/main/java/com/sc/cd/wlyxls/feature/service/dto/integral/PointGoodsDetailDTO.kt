package com.sc.cd.wlyxls.feature.service.dto.integral

import kotlinx.serialization.Serializable

/**
 * 积分商品详情接口 data 结构
 */
@Serializable
data class PointGoodsDetailDTO(
    val goods: PointGoodsDTO = PointGoodsDTO(),
    val properties: List<PointGoodsPropertyDTO> = emptyList()
)
