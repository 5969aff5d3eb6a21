/*
 * Receives the selected items when Album dispatches a picker result.
 */
package com.mivara.android.album_ui

interface AlbumCallback {
    fun onResult(items: List<AlbumSelectedItem>)
}
