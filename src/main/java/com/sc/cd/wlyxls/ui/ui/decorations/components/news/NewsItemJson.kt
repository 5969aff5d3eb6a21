/*
 * Recursive serializable node whose chiild list holds further nodes and is empty when the key is
 * absent.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsItemJson(
    @SerialName("chiild")
    val chiild: List<NewsItemJson> = emptyList()
)
