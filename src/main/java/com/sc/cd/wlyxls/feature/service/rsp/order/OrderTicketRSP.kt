package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 订单发票信息。
 * 所有字段可空，缺省为 null。
 *
 * 字段语义：
 * - [status]：发票状态
 * - [statusText]：状态文案
 * - [headType]：抬头类型
 * - [ticketType]：发票类型
 * - [invoiceTitle]：开票抬头
 * - [name]：姓名
 * - [taxNumber]：税号
 * - [email]：电子邮箱
 * - [bankName]：开户行
 * - [bankNo]：银行账号
 * - [address]：地址
 * - [phone]：联系电话
 * - [companyBank]：公司开户行
 * - [companyAccount]：公司账户
 * - [companyAddress]：公司地址
 * - [companyPhone]：公司电话
 * - [imgUrl]：发票图片地址
 * - [pdfUrl]：发票 PDF 地址
 * - [businessLicenseUrl]：营业执照地址
 */
@Serializable
data class OrderTicketRSP(
    val status: String? = null,
    val statusText: String? = null,
    val headType: String? = null,
    val ticketType: String? = null,
    val invoiceTitle: String? = null,
    val name: String? = null,
    val taxNumber: String? = null,
    val email: String? = null,
    val bankName: String? = null,
    val bankNo: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val companyBank: String? = null,
    val companyAccount: String? = null,
    val companyAddress: String? = null,
    val companyPhone: String? = null,
    val imgUrl: String? = null,
    val pdfUrl: String? = null,
    val businessLicenseUrl: String? = null,
)
