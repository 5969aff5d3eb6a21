/*
 * Pairs a media id with its url; equality compares both fields.
 */
package com.mivara.android.album_ui.player.imp

data class ExoPlayerControllerMediaItem(
    val mediaId: String,
    val url: String
)
