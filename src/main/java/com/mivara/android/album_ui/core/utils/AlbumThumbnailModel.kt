/*
 * Value carrying what a thumbnail loader needs to fetch and cache one media item.
 */
package com.mivara.android.album_ui.core.utils

import android.net.Uri
import com.mivara.android.album_ui.AlbumMediaType

data class AlbumThumbnailModel(
    val uri: Uri,
    val mediaType: AlbumMediaType,
    val thumbnailSize: Int,
    val cacheKey: String,
)
