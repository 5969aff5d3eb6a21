/*
 * Holds the single qrCodeImage string, which is required when decoding.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Serializable

@Serializable
data class GroupBookingShareQrCodeRSP(
    val qrCodeImage: String,
)
