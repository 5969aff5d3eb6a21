package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * 绑定推送信息请求参数。
 */
@Serializable
data class BindPushInfoBody(
    val pushId: String
)
