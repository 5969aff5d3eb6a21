package com.sc.cd.wlyxls.feature.service.dto.invoice

import kotlinx.serialization.Serializable

/**
 * 发票抬头 DTO
 */
@Serializable
data class InvoiceTitleDTO(
    /** 发票抬头ID */
    val id: String,
    /** 发票抬头 */
    val title: String,
    /** 名称 */
    val name: String = "",
    /** 是否企业抬头 */
    val isCompany: Boolean,
    /** 接收邮箱地址 */
    val email: String,
    /** 联系电话号码 */
    val phone: String,
    /** 纳税人识别号 */
    val taxNumber: String,
    /** 地址 */
    val companyAddress: String = "",
    /** 开户行 */
    val companyBank: String = "",
    /** 银行账号 */
    val companyAccount: String = "",
    /** 发票类型 */
    val ticketType: Int = 0,
    /** 营业执照链接 */
    val businessLicenseUrl: String = ""
) {
    /** 企业抬头且发票类型为 1 */
    val isSpecialTicket: Boolean get() = isCompany && ticketType == 1
}
