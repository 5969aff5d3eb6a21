package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 入驻认证 · OCR 识别结果。
 *
 * @property licenseImageUrl 营业执照图片 url
 * @property companyName     企业名称
 * @property creditCode      统一社会信用代码
 * @property registerCity    注册城市
 * @property currentStatus   当前企业状态
 */
@Serializable
data class EnterpriseCertRSP(
    val licenseImageUrl: String = "",
    val companyName: String = "",
    val creditCode: String = "",
    val registerCity: String = "",
    val currentStatus: String = "",
)
