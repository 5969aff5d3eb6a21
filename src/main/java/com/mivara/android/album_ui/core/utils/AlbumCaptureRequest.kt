/*
 * Holds one capture's camera output uri, its backing cache file and its media type.
 */
package com.mivara.android.album_ui.core.utils

import android.net.Uri
import com.mivara.android.album_ui.AlbumMediaType
import java.io.File

data class AlbumCaptureRequest(
    val outputUri: Uri,
    val sourceFile: File?,
    val mediaType: AlbumMediaType,
)
