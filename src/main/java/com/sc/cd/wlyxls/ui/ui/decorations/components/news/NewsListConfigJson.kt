/*
 * Top-level serializable holder of NewsItemJson nodes; an absent list decodes as empty.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.news

import kotlinx.serialization.Serializable

@Serializable
data class NewsListConfigJson(
    val list: List<NewsItemJson> = emptyList()
)
