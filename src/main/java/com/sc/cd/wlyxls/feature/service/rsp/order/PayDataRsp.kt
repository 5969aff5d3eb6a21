package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 支付结果信息
 * @property status 支付状态
 * @property displayMode 展示形式
 * @property displayContent 展示内容
 */
@Serializable
data class PayDataRsp(
    val status: Int = 0,
    val displayMode: String = "",
    val displayContent: String = ""
)
