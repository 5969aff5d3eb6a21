/*
 * Roots a sealed, serializable family of navigation keys, so album destinations can be saved and
 * matched exhaustively.
 */
package com.mivara.android.album_ui.core.pages.album

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface AlbumRoute : NavKey
