package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 商品级购买门槛校验结果。
 *
 * @property matched 是否满足购买门槛。
 * @property message 校验说明。
 */
@Serializable
data class GoodsBuyLevelRSP(
    val matched: Boolean = true,
    val message: String = "",
)
