/*
 * Holds a rectangle in pixels together with its precomputed center coordinates.
 */
package com.mivara.android.album_ui.core.pages.images.components

internal data class ResolvedAlbumPreviewLaunchBounds(
    val leftPx: Float,
    val topPx: Float,
    val widthPx: Float,
    val heightPx: Float,
    val centerXPx: Float,
    val centerYPx: Float
)
