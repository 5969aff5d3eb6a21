/*
 * Holds one product's details as decoded by kotlinx.serialization. Every field has a default, so a
 * key missing from the input takes that default instead of failing. Prices are kept as strings,
 * and images and SKUs come as nested GoodsImageRSP and GoodsSkuRSP lists.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * isShowInMainMall defaults to 1 and showMarketPrice to null, while the other flags and texts
 * default to 0 or empty.
 */
@Serializable
data class GoodsDetailRSP(
    val id: String = "",
    val mallId: String = "",
    val categoryId: String = "",
    val goodsName: String = "",
    val sellingPoint: String = "",
    /**
     * 商品详情图，取第一张即可
     */
    val thumbnailUrl: String = "",
    val salePrice: String = "",
    val marketPrice: String = "",
    val showMarketPrice: String? = null,
    val payType: Int = 0,
    val isPresaleGood: Int = 0,
    val presalePriceText: String = "",
    val isShowInMainMall: Int = 1,
    val realSalesQty: Int = 0,
    val virtualSalesQty: Int = 0,
    val benefitText: String = "",
    val cardTagText: String = "",
    val pointDescription: String = "",
    val maxPointDeduct: String = "",
    /**
     * 订单类型
     * 0：实物
     * 3：卡券
     */
    val consumeCategory: Int = 0,
    val imageList: List<GoodsImageRSP> = emptyList(),
    val skuList: List<GoodsSkuRSP> = emptyList()
)
