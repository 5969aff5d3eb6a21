/*
 * Serializable request body sending a mall id with its cart items.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class FullGiftCartBody(
    val mallId: String,
    val items: List<FullGiftCartItemBody>
)
