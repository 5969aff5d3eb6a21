package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 结算请求参数
 * @property mallId 商城ID（必填）
 * @property items 商品列表（必填）
 * @property couponId 优惠券ID
 * @property seckillActivityId 秒杀活动ID
 * @property seckillTimeSlotId 秒杀时段ID
 * @property groupBuyActivityId 拼团活动ID
 * @property isFirst 是否首单
 */
@Serializable
data class SettlementBody(
    val mallId: String,
    val items: List<SettlementItemBody>,
    val couponId: String? = null,
    val seckillActivityId: String? = null,
    val seckillTimeSlotId: String? = null,
    val groupBuyActivityId: String? = null,
    val isFirst: Int? = null
)
