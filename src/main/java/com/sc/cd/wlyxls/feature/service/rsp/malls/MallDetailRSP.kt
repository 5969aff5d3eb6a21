package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * 电子商城-商城详情响应体
 */
@Serializable
data class MallDetailRSP(
    val id: String = "",
    val bannerImageUrl: String = "",
    val searchPlaceholder: String = "",
    val engravingTemplate: String = "",
    val engravingPlaceholders: Int = 0,
    val isLockEngravingText: Int = 0,
    val mallName: String = "",
    val themeColor: String = "",
    val needFenceCheck: JsonElement? = null,
    val fenceOutsideRedirectUrl: String = "",
    val inactiveImageUrl: String = "",
    val endImageUrl: String = ""
)
