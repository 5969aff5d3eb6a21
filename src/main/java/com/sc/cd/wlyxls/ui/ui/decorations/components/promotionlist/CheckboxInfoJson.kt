package com.sc.cd.wlyxls.ui.ui.decorations.components.promotionlist

import kotlinx.serialization.Serializable

/**
 * checkboxInfo 包含的 type 列表。
 */
@Serializable
data class CheckboxInfoJson(
    val type: List<String> = emptyList(),
)
