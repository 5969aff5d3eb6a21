package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * 会员等级信息
 */
@Serializable
data class MemberLevelRSP(
    val levelValue: String = "",      // 等级的值
    val levelName: String = "",       // 等级名称
)
