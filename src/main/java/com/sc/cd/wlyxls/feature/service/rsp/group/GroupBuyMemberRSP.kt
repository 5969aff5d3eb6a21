package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

/**
 * 拼团成员信息
 */
@Serializable
data class GroupBuyMemberRSP(
    val id: Int,
    val groupId: String,
    val userId: String,
    val userOpenId: String?,
    val leaderFlag: Int,
    val nickName: String,
    val avatar: String,
    val paymentStatus: Int,
    val status: Int,
    val joinTime: String
)
