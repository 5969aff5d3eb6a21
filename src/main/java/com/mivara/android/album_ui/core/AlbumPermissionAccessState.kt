/*
 * The levels of media permission access: none, partial or full.
 */
package com.mivara.android.album_ui.core

enum class AlbumPermissionAccessState {
    None,
    Partial,
    Full,
}
