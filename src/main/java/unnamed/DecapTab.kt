package unnamed

import kotlinx.serialization.Serializable

/** The tab the decap page opens on. */
@Serializable
enum class DecapTab { RED_PACKET }
