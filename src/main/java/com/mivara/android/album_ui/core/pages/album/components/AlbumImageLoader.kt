package com.mivara.android.album_ui.core.pages.album.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil.ImageLoader

import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.core.utils.AlbumThumbnailFetcher
import com.mivara.android.album_ui.core.utils.buildAlbumThumbnailModel

/**
 * One loader per application context. Besides coil's own models (links, uris, resource ids) it
 * loads AlbumThumbnailModel through AlbumThumbnailFetcher.
 */
@Composable
fun rememberAlbumImageLoader(): ImageLoader {
    val appContext = LocalContext.current.applicationContext
    return remember(appContext) {
        ImageLoader.Builder(appContext)
            .components { add(AlbumThumbnailFetcher.Factory(appContext)) }
            .build()
    }
}

/**
 * The thumbnail model of an item for a cell of the given size, in pixels.
 */
@Composable
internal fun rememberAlbumThumbnailModel(item: AlbumMediaItem, size: Dp): Any {
    val sizePx = with(LocalDensity.current) { size.roundToPx() }
    return remember(item, sizePx) { item.buildAlbumThumbnailModel(sizePx) }
}
