/*
 * Left, top, width and height in pixels, serializable by both kotlinx and Java.
 */
package com.mivara.android.album_ui

import kotlinx.serialization.Serializable

@Serializable
data class AlbumPreviewLaunchBounds(
    val leftPx: Float,
    val topPx: Float,
    val widthPx: Float,
    val heightPx: Float,
) : java.io.Serializable
