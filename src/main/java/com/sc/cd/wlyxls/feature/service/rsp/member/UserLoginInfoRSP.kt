/*
 * Carries a member login result: fields for choosing among conflicting candidate accounts, plus
 * token and profile fields. Every property has a default, so a missing key decodes to null or an
 * empty list rather than failing.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized keys memberId, birthday and isNewMember map to id, birthDay and memberFlag. All
 * other properties keep their own names as keys.
 */
@Serializable
data class UserLoginInfoRSP(
    /** 登录态 */
    val loginState: String? = null,
    /** 多候选登录选择 token */
    val selectionToken: String? = null,
    /** 当前账号冲突组 ID */
    val conflictGroupId: String? = null,
    /** 下一步动作 */
    val nextAction: String? = null,
    /** 多候选账号ID列表 */
    val conflictCandidates: List<String> = emptyList(),

    /** 登录成功 token */
    val token: String? = null,
    val expireTime: String? = null,
    val channel: String? = null,
    @SerialName("memberId")
    val id: String? = null,
    @SerialName("birthday")
    val birthDay: String? = null,
    val isRead: String? = null,
    val levelValue: String? = null,
    val mallLoginParam: String? = null,
    val needBindPhone: Boolean? = null,
    /**
     * 注册标识
     */
    @SerialName("isNewMember")
    val memberFlag: Int? = null,
)
