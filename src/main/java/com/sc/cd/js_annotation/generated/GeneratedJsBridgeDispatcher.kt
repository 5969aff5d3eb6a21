/*
 * Routes a JS bridge request to a UserJsApi target by matching the request's method name.
 * Positional params become Kotlin arguments, and callback params are wrapped through
 * JsBridgeCallbacks.callbackAt. dispatch and methodNames list the same three method names, so
 * adding a method means updating both. The target is not called, and false is returned, when the
 * target is not a UserJsApi, the method name is unknown, or a callback lookup yields null.
 */
package com.sc.cd.js_annotation.generated

import com.sc.cd.js_annotation.JsBridgeRequest
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import unnamed.JsBridgeCallbacks
import unnamed.JsCallbackEmitter
import unnamed.JsParamType
import unnamed.UserJsApi

/**
 * 把 JS 调用分发到 [UserJsApi] 实现的生成类。
 *
 * [dispatch] 把 `method/params` 路由到接口对应方法，
 * [methodNames] 提供该接口可被 JS 调用的方法名列表。
 */
object GeneratedJsBridgeDispatcher {

    /**
     * 尝试分发一次 JS 调用；返回 `true` 表示 [target] 命中并已处理，否则返回 `false`。
     */
    fun dispatch(
        target: Any,
        request: JsBridgeRequest,
        callbackEmitter: JsCallbackEmitter
    ): Boolean = when (target) {
        is UserJsApi -> when (request.method) {
            "getUserToken" -> {
                // The callback is looked up at param index 0. If callbackAt yields null, dispatch
                // returns false and getUserToken is never invoked.
                val cb0 = JsBridgeCallbacks.callbackAt(request, 0, callbackEmitter) ?: return false
                target.getUserToken(cb0)
                true
            }
            "requestData" -> {
                // Param 0 is turned into a string. A missing param, a Function- or Null-typed
                // param, or a JsonNull value gives "". A JSON primitive gives its raw content, so
                // a string gives abc rather than "abc" with quotes. Other JSON, such as an object,
                // uses its toString text.
                val p0: String = request.params.getOrNull(0)?.let { p ->
                    when (p.type) {
                        JsParamType.Function, JsParamType.Null -> null
                        else -> p.value
                    }
                }.let { v ->
                    when (v) {
                        null, is JsonNull -> ""
                        is JsonPrimitive -> v.contentOrNull ?: v.toString()
                        else -> v.toString()
                    }
                }
                // The callback is expected at index 1, after the string argument. If it is absent,
                // requestData is not called and dispatch returns false.
                val cb1 = JsBridgeCallbacks.callbackAt(request, 1, callbackEmitter) ?: return false
                target.requestData(p0, cb1)
                true
            }
            "requestUserInfo" -> {
                val cb0 = JsBridgeCallbacks.callbackAt(request, 0, callbackEmitter) ?: return false
                target.requestUserInfo(cb0)
                true
            }
            else -> false
        }
        else -> false
    }

    /**
     * 当 [target] 是本生成类型所属接口的实现时，返回它的 JS 可调方法名；
     * 否则返回空列表。
     */
    fun methodNames(target: Any): List<String> = when (target) {
        is UserJsApi -> listOf(
            "getUserToken",
            "requestData",
            "requestUserInfo"
        )
        else -> emptyList()
    }
}
