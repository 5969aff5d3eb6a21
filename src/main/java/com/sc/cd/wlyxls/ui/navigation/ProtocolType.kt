package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

/** Which protocol text a protocol route shows. */
@Serializable
enum class ProtocolType { USER }

/** A route that names a protocol. */
interface ProtocolHolder {
    val protocol: ProtocolType
}
