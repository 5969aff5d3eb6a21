package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable
import unnamed.AreaInfo

/**
 * Defaults to null, so a response without hasPermission still decodes.
 */
@Serializable
data class MinePermissionRSP(
    val hasPermission: AreaInfo? = null
)
