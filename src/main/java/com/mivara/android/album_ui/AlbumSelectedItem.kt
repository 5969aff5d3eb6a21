/*
 * Pairs a link string with its album media type as one value.
 */
package com.mivara.android.album_ui

data class AlbumSelectedItem(
    val link: String,
    val mediaType: AlbumMediaType,
)
