/*
 * Serializable route that exposes its protocol through ProtocolHolder, defaulting to USER, with a
 * null request id.
 */
package com.sc.cd.wlyxls.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ProtocolRoute(
    override val protocol: ProtocolType = ProtocolType.USER,
) : BaseRoute(null), ProtocolHolder
