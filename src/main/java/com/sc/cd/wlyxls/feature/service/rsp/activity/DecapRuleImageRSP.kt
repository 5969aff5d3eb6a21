package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

/**
 * 规则图片接口返回
 */
@Serializable
data class DecapRuleImageRSP(
    /** 规则图片 */
    val ruleImage: String = "",
)
