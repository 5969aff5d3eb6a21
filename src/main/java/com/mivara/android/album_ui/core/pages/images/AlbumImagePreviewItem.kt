/*
 * Describes the three kinds of preview entry (a drawable resource, a network image with an
 * optional thumbnail, or an album media item), each with an optional content description.
 */
package com.mivara.android.album_ui.core.pages.images

import androidx.annotation.DrawableRes

import com.mivara.android.album_ui.AlbumMediaItem

sealed interface AlbumImagePreviewItem {
    val contentDescription: String?

    data class Resource(
        @DrawableRes val resId: Int,
        override val contentDescription: String? = null,
    ) : AlbumImagePreviewItem

    data class Network(
        val url: String,
        val thumbnailUrl: String? = null,
        override val contentDescription: String? = null,
    ) : AlbumImagePreviewItem

    data class AlbumMedia(
        val mediaItem: AlbumMediaItem,
        override val contentDescription: String? = null,
    ) : AlbumImagePreviewItem
}
