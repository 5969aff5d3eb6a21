/*
 * Describes an after-sale request for chosen order items, with way, reason and optional pictures
 * and description.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class AfterSaleCreateBody(
    @Required
    val mallId: String = "1",
    val id: String,
    val orderItemIds: List<String>,
    val way: String,
    val applyReason: String,
    val applyPicUrls: List<String> = emptyList(),
    val applyDescription: String? = null,
)
