package com.sc.cd.wlyxls.feature.service.rsp.coupon

import kotlinx.serialization.Serializable

/**
 * 优惠券商品响应实体
 * [salePrice] 券后实付价（字符串，用于展示）
 * [marketPrice] 原价（删除线展示）
 */
@Serializable
data class CouponGoodsRSP(
    val id: String = "",
    val goodsName: String = "",
    val goodsSubTitle: String? = null,
    val categoryName: String = "",
    val thumbnailUrl: String = "",
    val physicalImageUrl: String = "",
    val skuList: List<CouponSku> = emptyList(),
    val payType: Int = 0,
    /** 券后实付价（字符串） */
    val salePrice: String = "",
    val costPrice: String = "",
    /** 原价（字符串） */
    val marketPrice: String = "",
    val showMarketPrice: String? = null,
    val maxPointDeduct: String = "",
    val isPresaleGood: Int = 0,
    val presalePriceText: String = "",
    val buyLevel: Int = 0,
)
