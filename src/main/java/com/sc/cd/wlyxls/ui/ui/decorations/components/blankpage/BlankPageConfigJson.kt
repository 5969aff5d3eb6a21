/*
 * Describes a blank page block as deserializable JSON: its height, top and bottom background
 * colors, corner rounding and edge spacing, built from the shared spacing, color-list and fillet
 * types.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.blankpage

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so any subset of keys may be missing and the absent
 * ones stay null.
 */
@Serializable
data class BlankPageConfigJson(
    /**
     * 整体高度配置
     */
    val heightConfig : SpacingJson? = null,
    /**
     * 背景色
     */
    val bgColor: ColorListJson? = null,
    /**
     * 底部背景色
     */
    val bottomBgColor: ColorListJson? = null,
    /**
     * 圆角配置
     */
    val fillet: FilletJson? = null,
    /**
     * 顶部间距配置
     */
    val topConfig : SpacingJson? = null,
    /**
     * 底部间距配置
     */
    val bottomConfig: SpacingJson? =null,
    /**
     * 页面的左右间距
     */
    val lrEdge : SpacingJson?  = null,
)
