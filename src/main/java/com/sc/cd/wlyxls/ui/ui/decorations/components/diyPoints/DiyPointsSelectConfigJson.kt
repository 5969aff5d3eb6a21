/*
 * Carries a mall id and an active value kept as raw JSON.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyPoints

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import unnamed.AreaInfoSerializer

/**
 * activeValue is encoded and decoded with AreaInfoSerializer instead of the default JsonElement
 * serializer.
 */
@Serializable
data class DiyPointsSelectConfigJson(
    val mallId: String = "",
    @Serializable(with = AreaInfoSerializer::class)
    val activeValue: JsonElement? = null,
)
