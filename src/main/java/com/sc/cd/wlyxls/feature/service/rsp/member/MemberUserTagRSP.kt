package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable
import unnamed.StringFlagSerializer

/**
 * 用户标签信息
 */
@Serializable
data class MemberUserTagRSP(
    val id: String? = null,          // 用户标签 ID
    val iconUrl: String? = null,     // 图标URL 地址（无默认图标）
    // 使用自定义序列化器解析
    @Serializable(with = StringFlagSerializer::class)
    val isJump: String = "",         // 是否需要跳转
    val jumpPath: String? = null,    // 跳转路径
)
