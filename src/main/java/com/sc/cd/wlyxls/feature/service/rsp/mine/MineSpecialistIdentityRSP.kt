/*
 * Keeps specialist and frozen status as untyped JSON, each null when the response omits it.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MineSpecialistIdentityRSP(
    val specialist: JsonElement? = null,
    val frozen: JsonElement? = null,
)
