/*
 * Serializable advertisement entry whose title and content default to empty, so missing keys still
 * decode.
 */
package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

@Serializable
data class ActivityAdvertisementRSP(
    /**
     * 标题
     */
    val title: String = "",
    /**
     * 内容
     */
    val content: String = "",
)
