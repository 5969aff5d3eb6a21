/*
 * Module-internal id and url pair; equality and copy cover both fields.
 */
package com.mivara.android.album_ui.player.imp

internal data class ManagedExoMedia(
    val mediaId: String,
    val url: String
)
