package unnamed

import kotlinx.serialization.Serializable

/** The kind of lucky wheel a route opens. */
@Serializable
enum class WheelType
