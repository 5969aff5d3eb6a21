/*
 * Declares the album main page as a serializable singleton navigation key within the album route
 * family.
 */
package com.mivara.android.album_ui.core.pages.album

import kotlinx.serialization.Serializable

@Serializable
data object AlbumMainRoute : AlbumRoute
