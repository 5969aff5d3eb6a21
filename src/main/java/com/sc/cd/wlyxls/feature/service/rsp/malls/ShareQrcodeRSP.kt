/*
 * Decodes a response carrying one QR code URL, empty when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class ShareQrcodeRSP(
    val qrcodeUrl: String = "",
)
