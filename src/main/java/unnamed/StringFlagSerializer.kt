/*
 * Decodes any JSON primitive to its text and always encodes a string.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/** A String field that the server may send as a string, number or boolean. */
object StringFlagSerializer : KSerializer<String> {
    override val descriptor = PrimitiveSerialDescriptor("unnamed.StringFlag", PrimitiveKind.STRING)

    /**
     * Numbers and booleans give their literal text, so 5 gives "5" and true gives "true". Objects
     * and arrays give the empty string. Formats other than JSON read a plain string.
     */
    override fun deserialize(decoder: Decoder): String =
        if (decoder is JsonDecoder) (decoder.decodeJsonElement() as? JsonPrimitive)?.content ?: ""
        else decoder.decodeString()

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
