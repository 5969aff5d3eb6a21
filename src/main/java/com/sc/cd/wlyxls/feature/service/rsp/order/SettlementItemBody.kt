package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 结算商品项
 * @property skuId 商品规格ID
 * @property count 购买数量
 * @property pointStatus 积分使用状态
 * @property pointNumber 使用积分数量
 */
@Serializable
data class SettlementItemBody(
    val skuId: String,
    val count: Int,
    val pointStatus: Int,
    val pointNumber: Int
)
