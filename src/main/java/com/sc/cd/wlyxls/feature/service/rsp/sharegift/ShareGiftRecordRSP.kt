package com.sc.cd.wlyxls.feature.service.rsp.sharegift

import kotlinx.serialization.Serializable

/**
 * 邀请记录响应
 */
@Serializable
data class ShareGiftRecordRSP(
    val recordId: String? = null,
    val invitedNickname: String? = null,
    val invitedPhone: String? = null,
    val invitedAvatar: String? = null,
    val inviteLevel: Int? = null,
    val inviteStatus: Int? = null,
    val inviteStatusName: String? = null,
    val inviteTime: String? = null,
    val registerTime: String? = null,
    val profileCompletedTime: String? = null,
    val statusRemark: String? = null
)
