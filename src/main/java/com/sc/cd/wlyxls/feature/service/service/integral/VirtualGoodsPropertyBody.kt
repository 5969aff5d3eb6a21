/*
 * Serializable body pairing a goods id and a property id with a count.
 */
package com.sc.cd.wlyxls.feature.service.service.integral

import kotlinx.serialization.Serializable

@Serializable
data class VirtualGoodsPropertyBody(
    val goodsId: String,
    val propertyId: String,
    val count: Int
)
