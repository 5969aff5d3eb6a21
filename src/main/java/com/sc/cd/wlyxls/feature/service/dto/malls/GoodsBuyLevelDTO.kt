package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/**
 * 购买等级限制 — 用户等级门槛信息
 *
 * @property matched 用户等级是否已匹配限制门槛
 * @property levelMessage 等级限制提示文案
 */
@Serializable
data class GoodsBuyLevelDTO(
    val matched: Boolean = true,
    val levelMessage: String?=null
)
