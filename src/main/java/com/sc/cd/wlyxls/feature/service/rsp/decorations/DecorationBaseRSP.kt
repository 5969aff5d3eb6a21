/*
 * Serializable decoration record; every property has a default, so JSON lacking any key still
 * decodes.
 */
package com.sc.cd.wlyxls.feature.service.rsp.decorations

import kotlinx.serialization.Serializable

@Serializable
data class DecorationBaseRSP(
    val id: Long? = null,
    val name: String = "",
    val config: String = "",
    val isHome: Int = 0
)
