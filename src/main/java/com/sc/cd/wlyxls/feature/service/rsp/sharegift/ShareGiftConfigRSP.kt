package com.sc.cd.wlyxls.feature.service.rsp.sharegift

import kotlinx.serialization.Serializable

/**
 * 分享赠好礼配置响应
 */
@Serializable
data class ShareGiftConfigRSP(
    /** 分享图片 */
    val posterImage: String? = null,
    /** 活动名称 */
    val activityName: String? = null
)
