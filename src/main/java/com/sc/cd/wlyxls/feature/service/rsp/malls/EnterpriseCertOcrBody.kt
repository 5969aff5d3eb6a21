package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 入驻认证 · 营业执照 OCR 请求体。
 *
 * @property licenseImageUrl 营业执照图片的 url。
 */
@Serializable
data class EnterpriseCertOcrBody(
    val licenseImageUrl: String,
)
