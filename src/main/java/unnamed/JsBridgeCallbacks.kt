package unnamed

import com.sc.cd.js_annotation.JsBridgeRequest
import kotlinx.serialization.json.JsonPrimitive

object JsBridgeCallbacks {
    /** A JS callback: [invoke] sends the result to it. */
    class Callback(val id: String, private val emitter: JsCallbackEmitter) {
        fun invoke(result: String) = emitter.emit(id, result)
    }

    /** The callback passed as argument [index], or null when that argument is no function. */
    fun callbackAt(request: JsBridgeRequest, index: Int, emitter: JsCallbackEmitter): Callback? {
        val p = request.params.getOrNull(index) ?: return null
        if (p.type != JsParamType.Function) return null
        val id = (p.value as? JsonPrimitive)?.content ?: return null
        return Callback(id, emitter)
    }
}
