package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * 绑定推送信息接口响应。
 */
@Serializable
data class BindPushInfoRSP(
    val alias: String? = null,
    val tag: List<String>? = null,
    val status: String? = null
)
