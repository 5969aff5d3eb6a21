/*
 * Serializable page decoration settings: title, visibility, background colour or picture, and
 * share image and text. @SerialName maps each camelCase property to its snake_case JSON key.
 */
package com.sc.cd.wlyxls.feature.service.rsp.decorations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flags are Ints, not Booleans: isShow defaults to 1 and the other flags to 0. value is a
 * string-to-string map that is empty by default.
 */
@Serializable
data class DecorationConfigRSP(
    val title: String? = null,
    val name: String? = null,
    @SerialName("is_show")
    val isShow: Int = 1,
    @SerialName("is_bg_color")
    val isBgColor:Int = 0,
    @SerialName("color_picker")
    val colorPicker: String? = null,
    @SerialName("is_bg_pic")
    val isBgPic:Int = 0,
    @SerialName("bg_pic")
    val bgPic: String? = null,
    @SerialName("bg_tab_val")
    val bgTabVal:Int = 0,
    @SerialName("share_img")
    val shareImg:String? = null,
    @SerialName("share_content")
    val shareContent: String? = null,
    val value: Map<String, String> = emptyMap()
)
