/*
 * Names the three kinds an AlbumPreviewSerializableItem can be.
 */
package com.mivara.android.album_ui.core.utils

import java.io.Serializable

internal enum class AlbumPreviewSerializableType : Serializable {
    ALBUM_MEDIA,
    NETWORK,
    RESOURCE
}
