/*
 * Serializable component setting with name, hidden flag and timestamp; missing keys fall back to
 * defaults.
 */
package com.sc.cd.wlyxls.feature.service.rsp.decorations

import kotlinx.serialization.Serializable

@Serializable
data class DecorationComponentConfigRSP(
    val name: String = "",
    val isHide: Boolean = false,
    val timestamp: Long = 0
)
