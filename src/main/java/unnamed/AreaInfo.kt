package unnamed

import kotlinx.serialization.json.JsonElement

/** A field whose JSON shape varies (flag, time, list or object): kept as the raw element. */
typealias AreaInfo = JsonElement
