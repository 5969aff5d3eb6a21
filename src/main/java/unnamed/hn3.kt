package unnamed

typealias hn3 = kotlinx.serialization.json.JsonPrimitive
