/*
 * Describes one media change: an item to insert or update, or an id to remove.
 */
package com.mivara.android.album_ui.core.service

import com.mivara.android.album_ui.AlbumMediaItem

sealed interface AlbumMediaChange {
    data class Upsert(val item: AlbumMediaItem) : AlbumMediaChange

    data class Remove(val mediaId: String) : AlbumMediaChange
}
