package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/*
{
    "id":"id",
    "goodsId":"商品id",
    "goodsImage":"商品图片",
    "goodsName":"商品名称",
    "goodsSpec":"商品规格",
    "goodsPrices":"商品价格",
    "count":购买数量,
    "sales":销量,
    "goodsCount": "商品总数",
    "isEvaluate":"是否已评价"
}
 */
@Serializable
data class HistoryOrderGoodsRSP(
    val id: String? = null,
    val goodsId: String? = null,
    val goodsImage: String? = null,
    val firstImage: String? = null,
    val image: String? = null,
    val goodsName: String? = null,
    val name: String? = null,
    val goodsSpec: String? = null,
    val propertyName: String? = null,
    val goodsPrices: String? = null,
    val salePrice: String? = null,
    val price: String? = null,
    val count: Int? = null,
    val sales: Int? = null,
    val goodsCount: Int? = null,
    val isEvaluate: String? = null
)
