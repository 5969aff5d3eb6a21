/*
 * Small helpers that wrap media items, URLs and drawable ids as AlbumImagePreviewItem values. They
 * also map each variant to an identity key, a full-size load model and a thumbnail load model. The
 * load models are typed Any because the variants yield different model types, such as a string
 * link or an Int resource id.
 */
package com.mivara.android.album_ui.core.utils

import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.R
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem

fun albumResourceImagePreviewItem(
    resId: Int,
    contentDescription: String? = null
): AlbumImagePreviewItem {
    return AlbumImagePreviewItem.Resource(resId = resId, contentDescription = contentDescription)
}

fun resolveAlbumImagePreviewKey(item: AlbumImagePreviewItem): String {
    // The variant prefix keeps keys distinct across sources, so album id "5" gives "album:5" while
    // resource id 5 gives "resource:5".
    return when (item) {
        is AlbumImagePreviewItem.AlbumMedia -> "album:${item.mediaItem.id}"
        is AlbumImagePreviewItem.Network -> "network:${item.url}"
        is AlbumImagePreviewItem.Resource -> "resource:${item.resId}"
    }
}

fun resolveAlbumImagePreviewOriginalModel(item: AlbumImagePreviewItem): Any {
    return when (item) {
        is AlbumImagePreviewItem.AlbumMedia -> {
            item.mediaItem.link
        }
        is AlbumImagePreviewItem.Network -> item.url
        is AlbumImagePreviewItem.Resource -> item.resId
    }
}

fun resolveAlbumImagePreviewThumbnailModel(item: AlbumImagePreviewItem, thumbnailSizePx: Int): Any {
    return when (item) {
        is AlbumImagePreviewItem.AlbumMedia -> item.mediaItem.buildAlbumThumbnailModel(thumbnailSizePx)
        is AlbumImagePreviewItem.Network -> item.thumbnailUrl ?: R.drawable.album_image_placeholder
        is AlbumImagePreviewItem.Resource -> item.resId
    }
}

fun AlbumMediaItem.toAlbumImagePreviewItem(contentDescription: String? = null): AlbumImagePreviewItem {
    return AlbumImagePreviewItem.AlbumMedia(mediaItem = this, contentDescription = contentDescription)
}

fun String.toAlbumNetworkImagePreviewItem(
    thumbnailUrl: String? = null,
    contentDescription: String? = null
): AlbumImagePreviewItem {
    return AlbumImagePreviewItem.Network(
        url = this,
        thumbnailUrl = thumbnailUrl,
        contentDescription = contentDescription
    )
}
