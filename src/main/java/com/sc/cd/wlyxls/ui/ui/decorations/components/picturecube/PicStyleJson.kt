package com.sc.cd.wlyxls.ui.ui.decorations.components.picturecube

import kotlinx.serialization.Serializable

/**
 * 图片列表（对应子项内的 picStyle）
 * @property picList 图片列表
 */
@Serializable
data class PicStyleJson(
    val picList: List<String> = emptyList(),
    val docPicList: List<String> = emptyList()
)
