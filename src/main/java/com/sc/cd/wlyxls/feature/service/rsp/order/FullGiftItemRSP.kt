/*
 * Serializable gift entry: absent text fields decode to empty strings, and an absent giftQty
 * decodes to null.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class FullGiftItemRSP(
    val thumbnailUrl: String = "",
    val goodsName: String = "",
    val specName: String = "",
    val giftQty: Int? = null
)
