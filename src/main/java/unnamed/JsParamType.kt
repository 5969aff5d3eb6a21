package unnamed

import kotlinx.serialization.Serializable

/** The JS type of a bridge argument. */
@Serializable
enum class JsParamType { String, Number, Boolean, Object, Array, Function, Null }
