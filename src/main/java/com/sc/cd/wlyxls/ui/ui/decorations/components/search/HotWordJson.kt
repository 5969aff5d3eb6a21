/*
 * Reads one hot word from the JSON key "val"; an absent key leaves it null.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HotWordJson(@SerialName("val") val word: String? = null)
