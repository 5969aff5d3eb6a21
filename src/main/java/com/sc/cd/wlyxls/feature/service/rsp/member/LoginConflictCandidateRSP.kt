package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * 登录冲突候选用户信息。
 */
@Serializable
data class LoginConflictCandidateRSP(
    val candidateId: String? = null,
    val phone: String? = null,
    val openId: String? = null,
    val registerTime: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val availablePoints: Int? = null,
    val levelValue: Int? = null,
    val levelName: String? = null,
    val dataReady: Boolean? = null
)
