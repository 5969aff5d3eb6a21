/*
 * Holds the preview arguments decoded by readAlbumPreviewFragmentArguments: the items, the index
 * to open, an optional title and optional launch bounds.
 */
package com.mivara.android.album_ui.core.utils

import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem

data class AlbumPreviewFragmentArgs(
    val images: List<AlbumImagePreviewItem>,
    val currentIndex: Int,
    val toolbarTitle: String?,
    val sourceBounds: AlbumPreviewLaunchBounds?
)
