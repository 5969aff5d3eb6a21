/*
 * Serializable request body that carries a single rule configuration name.
 */
package com.sc.cd.wlyxls.feature.service.rsp.protocol

import kotlinx.serialization.Serializable

@Serializable
internal data class RuleConfigContentBody(
    val name:String
)
