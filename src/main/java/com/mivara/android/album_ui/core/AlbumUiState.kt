/*
 * An immutable snapshot of the album screen's state: the title, the permission level, the
 * selection and its limit, and the confirm button's label and enablement.
 */
package com.mivara.android.album_ui.core

import com.mivara.android.album_ui.AlbumMediaItem

internal data class AlbumUiState(
    val title: String,
    val permissionAccessState: AlbumPermissionAccessState,
    val selectedItems: List<AlbumMediaItem>,
    val maxSelectCount: Int,
    val confirmText: String,
    val isConfirmEnabled: Boolean,
    val mediaVersion: Long,
)
