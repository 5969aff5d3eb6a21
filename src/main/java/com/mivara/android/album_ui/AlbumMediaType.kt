/*
 * The two kinds of media an album entry can hold.
 */
package com.mivara.android.album_ui

enum class AlbumMediaType {
    Image,
    Video,
}
