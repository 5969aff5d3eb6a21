/*
 * Holds one mall goods item decoded by kotlinx.serialization, with prices as strings, flags and
 * types as integers, and its SKUs nested as MallGoodsSkuRSP entries.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key absent from the input decodes to an empty value.
 */
@Serializable
data class MallGoodsRSP(
    val id: String = "",
    val goodsName: String = "",
    val goodsSubTitle: String? = null,
    val categoryId: String = "",
    val categoryName: String = "",
    val thumbnailUrl: String = "",
    val payType: Int = 0,
    val salePrice: String = "",
    val maxPointDeduct: String = "",
    val isPresaleGood: Int = 0,
    val presalePriceText: String = "",
    val buyLevel: Int = 0,
    val costPrice: String = "",
    val marketPrice: String = "",
    val showMarketPrice: String? = null,
    val consumeCategory: Int = 0,
    val skuList: List<MallGoodsSkuRSP> = emptyList(),
)
