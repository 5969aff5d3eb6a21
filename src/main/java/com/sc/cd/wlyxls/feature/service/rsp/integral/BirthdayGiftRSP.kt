/*
 * Gift details nested in a birthday check; absent text fields decode as null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class BirthdayGiftRSP(
    val giftImage: String? = null,
    val giftName: String? = null,
    val goodsName: String? = null,
)
