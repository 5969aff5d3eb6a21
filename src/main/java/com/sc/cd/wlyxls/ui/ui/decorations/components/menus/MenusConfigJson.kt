/*
 * Holds a menu component's settings as a data class that kotlinx.serialization can read and write;
 * every property has a default, so a JSON object missing any of these keys still decodes.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.menus

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import kotlinx.serialization.Serializable

/**
 * The menu container and the TabValJson settings default to new empty instances, while colors,
 * fillets and spacings default to null, so code that reads those must handle their absence.
 */
@Serializable
data class MenusConfigJson(
    val menuConfig: MenuContainerJson = MenuContainerJson(),
    val menuStyleConfig: TabValJson = TabValJson(),
    val rowsNum: TabValJson = TabValJson(),
    val number: TabValJson = TabValJson(),
    val showConfig: TabValJson = TabValJson(),
    val textColor: ColorListJson? = null, //字体 颜色
    val pointerColor: ColorListJson? = null, //数字 背景
    val pointerSelectColor: ColorListJson? = null, //数字选中 背景
    val bgColor: ColorListJson? = null, //图标 背景
    val bottomBgColor: ColorListJson? = null, //下划线 背景
    val fillet: FilletJson? = null,
    val filletImg: FilletJson? = null,
    val topConfig: SpacingJson? = null, //上间距
    val bottomConfig: SpacingJson? = null, //下间距
    val prConfig: SpacingJson? = null, //左右间距
    val mbConfig: SpacingJson? = null, //内上下
)
