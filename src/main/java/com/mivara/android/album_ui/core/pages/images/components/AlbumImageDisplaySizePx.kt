package com.mivara.android.album_ui.core.pages.images.components

/**
 * Width and height in pixels, kept as Float.
 */
internal data class AlbumImageDisplaySizePx(
    val width: Float,
    val height: Float
)
