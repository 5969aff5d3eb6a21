package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 搜索历史请求体
 */
@Serializable
data class SearchHistoryBody(
    val keyword: String
)
