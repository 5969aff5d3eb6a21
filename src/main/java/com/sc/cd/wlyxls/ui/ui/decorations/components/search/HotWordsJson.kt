/*
 * Decodes the "list" array of hot words, which is empty when the key is missing.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.search

import kotlinx.serialization.Serializable

@Serializable
data class HotWordsJson(val list: List<HotWordJson> = emptyList())
