/*
 * Pairs a list of type entries with a list of checkbox items; a missing key decodes as an empty
 * list.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.goodlist

import kotlinx.serialization.Serializable

@Serializable
data class CheckboxInfoJson(
    val type: List<ClassListJson> = emptyList(),
    val list: List<CheckboxItemJson> = emptyList()
)
