/*
 * Serializable rule configuration response: the version is decoded through StringValueSerializer,
 * and missing fields fall back to an empty version or null content.
 */
package com.sc.cd.wlyxls.feature.service.rsp.protocol

import kotlinx.serialization.Serializable
import unnamed.StringValueSerializer

@Serializable
internal data class RuleConfigContentRSP(
    @Serializable(with = StringValueSerializer::class)
    val version: String = "",//版本号
    val content: String? = null,//配置内容
)
