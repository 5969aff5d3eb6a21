/*
 * Holds the settings of a title decoration as a kotlinx.serialization data class decoded from
 * JSON. The three text settings and four tab settings default to new empty instances, while
 * colors, sizes, fillet and spacing are nullable and default to null, so a JSON object that leaves
 * any of them out still decodes.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.titles

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TextValueJson
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so TitlesConfigJson() can be built with no arguments, and an empty
 * JSON object decodes to that same value.
 */
@Serializable
data class TitlesConfigJson(
    val titleConfig: TextValueJson = TextValueJson(),
    val titleConfigRight: TextValueJson = TextValueJson(),
    val linkConfig: TextValueJson = TextValueJson(),

    // 颜色
    val titleColor: ColorListJson? = null,
    val themeColor: ColorListJson? = null,
    val buttonColor: ColorListJson? = null,
    val bottomBgColor: ColorListJson? = null,

    // 文本
    val fontSize: SpacingJson? = null,
    val buttonText: SpacingJson? = null,

    val textStyle: TabValJson = TabValJson(),
    val textPosition: TabValJson = TabValJson(),
    val buttonConfig: TabValJson = TabValJson(),
    val fillet: FilletJson? = null,
    val topConfig: SpacingJson? = null,
    val bottomConfig: SpacingJson? = null,
    val prConfig: SpacingJson? = null,
    val mbConfig: SpacingJson? = null
)
