/*
 * Decodes a lenient JSON boolean and always encodes a real boolean.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/** A Boolean field that the server may send as true, "true", 1 or "1". */
object BooleanValueSerializer : KSerializer<Boolean> {
    override val descriptor = PrimitiveSerialDescriptor("unnamed.BooleanValue", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean {
        // Formats other than JSON read a plain boolean.
        if (decoder !is JsonDecoder) return decoder.decodeBoolean()
        // Objects and arrays give false. For any primitive its text is compared, so true, "TRUE",
        // 1 and "1" are true, while 0, "yes" and null are false.
        val text = (decoder.decodeJsonElement() as? JsonPrimitive)?.content ?: return false
        return text == "1" || text.equals("true", ignoreCase = true)
    }

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
}
