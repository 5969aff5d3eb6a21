/*
 * One media entry; durationText defaults to empty and firstFrameLink to null.
 */
package com.mivara.android.album_ui

data class AlbumMediaItem(
    val id: String, val link: String,
    val mediaType: AlbumMediaType,
    val durationText: String = "",
    val firstFrameLink: String? = null
)
