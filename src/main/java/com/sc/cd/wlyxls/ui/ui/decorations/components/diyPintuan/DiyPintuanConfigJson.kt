/*
 * Holds the serializable JSON settings of a decoration component, pairing a nested selection
 * config with optional colour, fillet and spacing values built from shared utility types.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.diyPintuan

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks a key still decodes, and absent styling fields
 * stay null.
 */
@Serializable
data class DiyPintuanConfigJson(
    @SerialName("selectConfig")
    val selectConfig: SelectConfigJson = SelectConfigJson(),

    @SerialName("bgColor")
    val bgColor: ColorListJson? = null,

    @SerialName("bottomBgColor")
    val bottomBgColor: ColorListJson? = null,

    @SerialName("fillet")
    val fillet: FilletJson? = null,

    @SerialName("topConfig")
    val topConfig: SpacingJson? = null,

    @SerialName("bottomConfig")
    val bottomConfig: SpacingJson? = null,

    @SerialName("lrEdge")
    val lrEdge: SpacingJson? = null,

    @SerialName("prConfig")
    val prConfig: SpacingJson? = null
)
