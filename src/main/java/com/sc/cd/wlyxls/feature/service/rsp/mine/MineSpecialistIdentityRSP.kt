package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable
import unnamed.AreaInfo

/**
 * Either field missing from the response decodes as null instead of failing.
 */
@Serializable
data class MineSpecialistIdentityRSP(
    val specialist: AreaInfo? = null,
    val frozen: AreaInfo? = null,
)
