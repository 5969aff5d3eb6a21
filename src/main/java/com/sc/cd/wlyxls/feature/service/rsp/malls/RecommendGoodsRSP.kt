package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 推荐商品列表单项（id、封面、名称、销售价）。
 */
@Serializable
data class RecommendGoodsRSP(
    val id: String = "",
    val thumbnailUrl: String = "",
    val goodsName: String = "",
    val salePrice: String = "",
)
