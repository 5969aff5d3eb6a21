package com.sc.cd.wlyxls.feature.service.rsp.sharegift

import kotlinx.serialization.Serializable

/**
 * 邀请记录分页响应
 */
@Serializable
data class ShareGiftRecordPageRSP(
    val list: List<ShareGiftRecordRSP> = emptyList(),
    val total: String? = null
)
