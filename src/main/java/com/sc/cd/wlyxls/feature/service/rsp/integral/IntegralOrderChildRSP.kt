/*
 * Serializable response item; goodsList elements need a contextual serializer from the serializers
 * module, and missing keys take their defaults.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class IntegralOrderChildRSP(
    val id: String? = null,
    val goodsInfo: String? = null,
    val goodsList: List<@Contextual Any> = emptyList(),
)
