/*
 * Wraps a list of CheckboxInfoJson groups; a missing list key decodes as empty.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable

@Serializable
data class GoodsContainerJson(
    val list: List<CheckboxInfoJson> = emptyList()
)
