/*
 * Internal serializable envelope carrying a code, a message and a success flag.
 */
package com.sc.cd.wlyxls.feature.service.service.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WebProxyEnvelope(
    val code: String = "",
    @SerialName("info")
    val message: String = "",
    val success: Boolean = true
)
