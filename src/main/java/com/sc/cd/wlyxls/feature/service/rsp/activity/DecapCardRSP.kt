package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes; absent text becomes
 * empty and absent numbers zero.
 */
@Serializable
data class DecapCardRSP(
    // 卡券ID
    val id: String = "",
    // 商品名称
    val productName: String = "",
    // 奖品名称
    val prizeName: String = "",
    // 卡券价值
    val prizeMoney: String = "",
    // 产品类型
    val prizeType: Int = 0,
    // 产品类型名称
    val prizeTypeName: String = "",
    // 开始时间
    val startTime: String = "",
    // 结束时间
    val endTime: String = "",
    // 领取时间
    val createTime: String = "",
    // 卡券使用状态
    val status: Int = 0,
    // 取消状态
    val cancelState: Int = 0,
    // 兑换状态
    val conversionState: Int = 0,
    // 失败原因
    val errorMessage: String = ""
)
