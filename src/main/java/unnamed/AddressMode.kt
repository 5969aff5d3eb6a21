package unnamed

import kotlinx.serialization.Serializable

/** How the address list is opened. */
@Serializable
enum class AddressMode { NONE }
