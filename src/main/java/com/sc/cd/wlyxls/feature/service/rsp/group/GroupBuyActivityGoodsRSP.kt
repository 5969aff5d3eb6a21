/*
 * Holds one goods entry of a group-buy activity decoded with kotlinx.serialization; each field is
 * a nullable String defaulting to null, so absent JSON keys decode without error.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

/**
 * Prices and member counts stay as text, so callers must parse them before doing any arithmetic.
 */
@Serializable
data class GroupBuyActivityGoodsRSP(
    // 活动SKU
    val activitySkuId: String? = null,
    // 商品ID
    val goodsId: String? = null,
    // 商品图片
    val thumbnailUrl: String? = null,
    // 商品名称
    val goodsName: String? = null,
    // 拼团价
    val groupBuyPrice: String? = null,
    // 商品售价
    val goodsPrice: String? = null,
    // 商品现价
    val price: String? = null,
    // 商品原价
    val marketPrice: String? = null,
    // 几人团
    val groupSize: String? = null,
    // 成团人数
    val targetMemberCount: String? = null,

    )
