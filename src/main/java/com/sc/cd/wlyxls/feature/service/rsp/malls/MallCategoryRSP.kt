package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 电子商城-分类响应体
 */
@Serializable
data class MallCategoryRSP(
    val id: String = "",
    val categoryName: String = "",
    val imageUrl: String = "",
    val iconUrl: String = ""
)
