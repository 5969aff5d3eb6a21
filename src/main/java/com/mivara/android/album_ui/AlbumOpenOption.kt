/*
 * Picker settings defaulting to a single image selection with the camera enabled.
 */
package com.mivara.android.album_ui

data class AlbumOpenOption(
    val mediaType: AlbumMediaType = AlbumMediaType.Image,
    val maxSelectCount: Int = 1,
    val enableCamera: Boolean = true
)
