/*
 * Bundles a start index, an optional title, optional launch bounds and an item list into one
 * Serializable value, with every field defaulted.
 */
package com.mivara.android.album_ui.core.utils

import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import java.io.Serializable

internal data class AlbumPreviewSerializableData(
    val currentIndex: Int = 0,
    val toolbarTitle: String? = null,
    val sourceBounds: AlbumPreviewLaunchBounds? = null,
    val items: List<AlbumPreviewSerializableItem> = emptyList()
) : Serializable
