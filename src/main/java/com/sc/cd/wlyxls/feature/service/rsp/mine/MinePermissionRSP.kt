/*
 * Holds a permission response whose flag stays raw JSON, null when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MinePermissionRSP(
    val hasPermission: JsonElement? = null
)
