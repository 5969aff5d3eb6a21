package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import com.sc.cd.wlyxls.ui.ui.decorations.utils.ColorListJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.FilletJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.SpacingJson
import com.sc.cd.wlyxls.ui.ui.decorations.utils.TabValJson
import kotlinx.serialization.Serializable

/**
 * goodsListConfig：商品列表配置
 */

@Serializable
data class GoodsListConfigJson(
    //布局
    val styleConfig: TabValJson = TabValJson(),
    val typeConfig: TypeConfigJson = TypeConfigJson(),
    //样式
    val selectConfig: SelectConfigJson = SelectConfigJson(),
    //种类
    val classList: ClassListJson?= null,
    //商品列表
    val goodsList: GoodsContainerJson = GoodsContainerJson(),
    val productList: GoodsContainerJson = GoodsContainerJson(),
    //商品数量 加减数量选择
    val numberConfig: SpacingJson = SpacingJson(),
    //购物车
    val cartConfig: TabValJson = TabValJson(),
    //底部按钮样式
    val bntStyleConfig: TabValJson = TabValJson(),
    //提示语
    val toneCartConfig: TabValJson = TabValJson(),
    //商品名称
    val goodsName: TabValJson = TabValJson(),
    //提示语
    val toneConfig: TabValJson = TabValJson(),
    //复选框
    val checkboxInfo: CheckboxInfoJson = CheckboxInfoJson(),
    val goodsNameColor: ColorListJson ?= null,
    //商品价格
    val goodsPriceColor: ColorListJson ?= null,
    //底部按钮背景
    val bntBgColor: ColorListJson ?= null,
    val moduleColor : ColorListJson ?= null,
    //底部背景色
    val bottomBgColor: ColorListJson ?= null,
    //全局圆角
    val fillet :FilletJson ?= null,
    //美化图片 圆角
    val filletImg: FilletJson ?= null,
    // 模块间距
    val topConfig: SpacingJson? = null,
    val bottomConfig: SpacingJson? = null,
    val prConfig: SpacingJson? = null,
    val mbConfig: SpacingJson? = null
)
