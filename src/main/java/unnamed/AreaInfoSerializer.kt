package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/** Reads and writes an field of varying shape as the raw JSON element. */
object AreaInfoSerializer : KSerializer<JsonElement> by JsonElement.serializer()
