package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * 登录冲突账号选择请求体。
 */
@Serializable
data class LoginConflictSelectBody(
    val ticket: String,
    val candidateId: String
)
