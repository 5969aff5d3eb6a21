/*
 * Holds one preview item as a Serializable value; type is the only required field, and the rest
 * are nullable strings or a nullable resource id defaulting to null.
 */
package com.mivara.android.album_ui.core.utils

import java.io.Serializable

internal data class AlbumPreviewSerializableItem(
    val type: AlbumPreviewSerializableType,
    val albumId: String? = null,
    val albumLink: String? = null,
    val albumMediaTypeName: String? = null,
    val albumDurationText: String? = null,
    val albumFirstFrameLink: String? = null,
    val url: String? = null,
    val thumbnailUrl: String? = null,
    val resId: Int? = null,
    val contentDescription: String? = null
) : Serializable
