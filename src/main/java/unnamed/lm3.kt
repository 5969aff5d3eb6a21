package unnamed

import kotlinx.serialization.json.JsonElement

/** A field whose JSON shape varies: kept as the raw element. */
typealias lm3 = JsonElement
