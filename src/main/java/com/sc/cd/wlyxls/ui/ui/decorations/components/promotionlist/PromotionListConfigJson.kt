/*
 * Holds the settings for a promotion list decoration component as one serializable value:
 * tab-style settings, several color lists, checkbox info, corner fillets and spacing blocks.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a field still succeeds. A missing
 * nested config becomes a fresh default instance. A missing color, fillet or spacing field stays
 * null, so readers must handle null for those.
 */
@Serializable
data class PromotionListConfigJson(
    val styleConfig: TabValJson = TabValJson(),
    val tabConfig: TabContainerJson = TabContainerJson(),
    val cartConfig: TabValJson = TabValJson(),
    val bntStyleConfig: TabValJson = TabValJson(),
    val toneCartConfig: TabValJson = TabValJson(),
    val goodsName: TabValJson = TabValJson(),
    val decorateColor: ColorListJson?=null,
    val textColor: ColorListJson?=null,
    val textColor2: ColorListJson?=null,
    val textColor3: ColorListJson?=null,
    val goodsNameColor: ColorListJson?=null,
    val goodsPriceColor: ColorListJson?=null,
    val checkboxInfo: CheckboxInfoJson = CheckboxInfoJson(),
    val bntBgColor: ColorListJson?=null,
    val moduleColor: ColorListJson?=null,
    val bottomBgColor: ColorListJson?=null,
    val fillet: FilletJson?=null,
    val filletImg: FilletJson?=null,
    val topConfig:SpacingJson?=null,
    val bottomConfig:SpacingJson?=null,
    val prConfig:SpacingJson?=null,
    val mbConfig:SpacingJson?=null
)
