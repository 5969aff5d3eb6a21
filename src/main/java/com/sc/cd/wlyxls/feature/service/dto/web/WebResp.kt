/*
 * Carries a web call's outcome and turns it back into JSON.
 */
package com.sc.cd.wlyxls.feature.service.dto.web

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class WebResp(
    val data: String = "",
    val message: String = "",
    val code: String = "",
    val success: Boolean = false
) {
    /**
     * Default Json omits fields equal to their defaults, so an error() result drops data and
     * success.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Failure result with code "-1".
        fun error(message: String): WebResp = WebResp(
            data = "",
            message = message,
            code = "-1",
            success = false
        )
    }
}
