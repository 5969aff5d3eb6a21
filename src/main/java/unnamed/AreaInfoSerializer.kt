package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/** Reads and writes an [AreaInfo] as the raw JSON element. */
object AreaInfoSerializer : KSerializer<JsonElement> by JsonElement.serializer()
