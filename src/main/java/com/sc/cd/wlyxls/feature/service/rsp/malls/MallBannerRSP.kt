package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 电子商城-焦点图响应体
 */
@Serializable
data class MallBannerRSP(
    val imageUrl: String = "",
    val jumpType: Int = 0,
    val jumpValue: String = ""
)
