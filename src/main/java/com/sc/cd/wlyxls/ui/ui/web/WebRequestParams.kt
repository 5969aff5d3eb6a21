/*
 * Options for opening a web page screen. setContent keeps page content out of the serialized
 * fields by storing it in a shared map and keeping only its generated key.
 */
package com.sc.cd.wlyxls.ui.ui.web

import kotlinx.serialization.Serializable
import unnamed.UuidGenerator

@Serializable
data class WebRequestParams(
    val title: String? = null,
    val keepTitleIfNotNull: Boolean = true,
    val url: String? = null,
    val showToolbar: Boolean = true,
    val allowOpenExternal: Boolean = true,
    val enableJavaScript: Boolean = true,
    val enableDomStorage: Boolean = true,
    val supportZoom: Boolean = false,
    val enableDirectBack: Boolean = false,
    var contentKey: String? = null
) {

    companion object {
        /**
         * Shared by every instance and excluded from serialization, so contentKey alone refers to
         * the content.
         */
        val contentCache = hashMapOf<String, String>()
    }

    // 缓存内容并以新生成的键记录到 contentKey
    fun setContent(content: String) {
        contentKey?.let {
            contentCache.remove(it)
        }
        contentKey = null
        val code = UuidGenerator.randomUuid().toString()
        val newKey = code.replace("-", "")

        contentCache[newKey] = content
        this.contentKey = newKey
    }
}
