package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 对公转账记录
 */
@Serializable
data class MallCorporateTransferRSP(
    /** 记录 ID */
    val id: String? = null,
    /** 订单 ID */
    val orderId: String? = null,
    /** 商户 ID */
    val mallId: String? = null,
    /** 订单号 */
    val orderNo: String? = null,
    /** 用户 ID */
    val memberId: String? = null,
    /** 金额 */
    val amount: String? = null,
    /** 转账凭证 URL */
    val voucherUrl: String? = null,
    /** 凭证提交时间 */
    val voucherSubmittedTime: String? = null,
    /** 回执凭证 URL */
    val receiveVoucherUrl: String? = null,
    /** 交易流水号 */
    val serialNumber: String? = null,
    /** 状态 */
    val status: Int? = null,
    /** 首审结果 */
    val firstAuditStatus: Int? = null,
    /** 首审意见 */
    val firstAuditOpinion: String? = null,
    /** 首审人 */
    val firstAuditByName: String? = null,
    /** 首审时间 */
    val firstAuditTime: String? = null,
    /** 终审结果 */
    val finalAuditStatus: Int? = null,
    /** 终审意见 */
    val finalAuditOpinion: String? = null,
    /** 终审人 */
    val finalAuditByName: String? = null,
    /** 终审时间 */
    val finalAuditTime: String? = null,
    /** 拒绝原因 */
    val rejectReason: String? = null,
    /** 创建时间 */
    val createTime: String? = null,
)
