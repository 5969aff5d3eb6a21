/*
 * Serializable birthday check result; absent fields decode as null code, false receiveStatus and
 * null gift.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class BirthdayCheckRSP(
    val code: Int? = null,
    val receiveStatus: Boolean = false,
    val birthdayGift: BirthdayGiftRSP? = null,
)
