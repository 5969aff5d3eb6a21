/*
 * Public entry point for a paged preview that forwards every argument unchanged and in order to
 * AlbumImagesScreen, so callers get the defaults declared here.
 */
package com.mivara.android.album_ui.core.pages.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.mivara.android.album_ui.AlbumPreviewLaunchBounds

@Composable
fun AlbumImagesIndex(
    list: List<AlbumImagePreviewItem>,
    initialPage: Int = 0,
    modifier: Modifier = Modifier,
    title: String? = null,
    bounds: AlbumPreviewLaunchBounds? = null,
    onAction: () -> Unit = {},
) {
    AlbumImagesScreen(list, initialPage, modifier, title, bounds, onAction)
}
