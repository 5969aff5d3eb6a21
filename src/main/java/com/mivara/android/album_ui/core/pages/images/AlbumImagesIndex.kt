package com.mivara.android.album_ui.core.pages.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.mivara.android.album_ui.AlbumPreviewLaunchBounds

@Composable
fun AlbumImagesIndex(
    images: List<AlbumImagePreviewItem>,
    initialIndex: Int = 0,
    modifier: Modifier = Modifier,
    toolbarTitle: String? = null,
    sourceBounds: AlbumPreviewLaunchBounds? = null,
    onRequestClose: () -> Unit = {},
) {
    // Forwards every argument unchanged and in order; initialIndex defaults to the first page.
    AlbumImagesScreen(images, initialIndex, modifier, toolbarTitle, sourceBounds, onRequestClose)
}
