package unnamed

import kotlinx.serialization.Serializable

/** Real-name verification settings of a goods item (no fields are read). */
@Serializable
class RealNameVerify
