/*
 * Serializable body holding one spuId string; decoding fails if the field is missing.
 */
package com.sc.cd.wlyxls.feature.service.rsp.longteng

import kotlinx.serialization.Serializable

@Serializable
data class LongTengGoodsBody(
    val spuId: String, // 参数：目标商品Id【必传】
)
