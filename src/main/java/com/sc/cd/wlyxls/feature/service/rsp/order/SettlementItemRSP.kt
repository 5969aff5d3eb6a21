/*
 * Models one item line of a settlement response for kotlinx.serialization: product and SKU
 * identifiers, prices kept as strings, quantity, points limits, engraving and form settings, plus
 * payType and consumerCategory codes.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any field still decodes; count falls back to
 * 1, while nullable fields such as limitPoint and the engraving ones stay null when absent.
 */
@Serializable
data class SettlementItemRSP(
    /** 商品ID */
    val spuId: String = "",
    /** 商品名称 */
    val spuName: String = "",
    val skuId: String = "",
    val skuName: String = "",
    /** 价格 */
    val price: String = "",
    /** 市场价格 */
    val marketPrice: String = "",
    /** 数量 */
    val count: Int = 1,
    /** 图片 */
    val picUrl: String = "",
    /** 使用的积分 */
    val usePoint: Int = 0,
    /** sku积分抵扣最大值 */
    val skuLimitPoint: Int = 0,
    val limitPoint: Int? = null,
    /** 限制专属用户 */
    val buyLevel: Int = 0,
    /** 是否支持刻字 */
    val supportEngraving: Int = 0,
    /** 刻字模板 */
    val engravingTemplate: String? = null,
    /** 刻字占位符 */
    val engravingPlaceholders: Int? = null,
    /** 是否锁定文字 */
    val isLockEngravingText: Int? = null,
    /** 刻字内容 */
    val engravingText: String? = null,
    /** 表单配置 */
    val formConfig: String? = null,

    val payType: Int = 0,
    val consumerCategory : Int = 0
)
