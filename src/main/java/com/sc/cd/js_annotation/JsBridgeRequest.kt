package com.sc.cd.js_annotation

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import unnamed.JsParamType

/**
 * One call from JS: the method name and its arguments in order. A [JsParamType.Function] argument
 * holds the id of the JS callback in [Param.value].
 */
@Serializable
data class JsBridgeRequest(
    val method: String,
    val params: List<Param> = emptyList(),
) {
    @Serializable
    data class Param(
        val type: JsParamType,
        val value: JsonElement? = null,
    )
}
