/*
 * Serializable config entry made of id, group, key, name, value, value type and remark. A missing
 * id decodes as zero, and any other missing field decodes as an empty string.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class SceneCodeConfigItemRSP(
    val id: Int = 0,
    val configGroup: String = "",
    val configKey: String = "",
    val configName: String = "",
    val configValue: String = "",
    val valueType: String = "",
    val remark: String = "",
)
