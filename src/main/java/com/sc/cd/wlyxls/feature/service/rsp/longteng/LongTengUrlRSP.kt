/*
 * Serializable response holding a url string that decodes to an empty string when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.longteng

import kotlinx.serialization.Serializable

@Serializable
data class LongTengUrlRSP(
    val url: String = "" , // 链接地址
)
