package com.sc.cd.wlyxls.feature.service.rsp.activity

import kotlinx.serialization.Serializable

/**
 * 中奖记录
 */
@Serializable
data class DecapWinRSP(
    /** 条码 */
    val barcode: String = "",
    /** 商品名称 */
    val productName: String = "",
    /** 奖品名称 */
    val prizeName: String = "",
    /** 奖品类型 */
    val prizeType: Int? = null,
    /** 奖品类型名称 */
    val prizeTypeName: String = "",
    /** 创建时间 */
    val createTime: String = "",
    /** 可为 null */
    val oneMoreTime: String? = null,
    /** 可为 null */
    val hasAgain: String? = null,
)
