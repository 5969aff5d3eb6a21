/*
 * Supplies Coil with bitmaps for AlbumThumbnailModel requests, and the Factory makes one fetcher
 * per request. fetch loads on the IO dispatcher. Video requests first look for a JPEG cached under
 * a hashed name; on a miss they take the system thumbnail and write it to that cache. All other
 * requests go straight to the system thumbnail.
 */
package com.mivara.android.album_ui.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options
import com.mivara.android.album_ui.AlbumMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AlbumThumbnailFetcher(
    private val context: Context,
    private val data: AlbumThumbnailModel,
) : Fetcher {
    /**
     * A null decode, from a missing or unreadable file, falls through to regenerating the frame
     * and overwriting the cache file.
     */
    private fun loadCachedVideoFirstFrame(data: AlbumThumbnailModel): Bitmap {
        val cacheFile = resolveVideoFirstFrameCacheFile(data)
        BitmapFactory.decodeFile(cacheFile.absolutePath)?.let { return it }

        val thumbnail = loadSystemThumbnail(data)
        // Writing the cache is best effort; the thumbnail is returned either way.
        runCatching {
            // Creates the cache folder on first use, since opening the stream fails without it.
            cacheFile.parentFile?.mkdirs()
            cacheFile.outputStream().use { outputStream ->
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            }
        }
        return thumbnail
    }

    private fun loadLegacyThumbnail(data: AlbumThumbnailModel): Bitmap {
        val id = data.uri.lastPathSegment?.toLongOrNull() ?: 0L
        // A null from either deprecated API yields a blank square bitmap, and a thumbnailSize of 0
        // still makes a 1x1 bitmap.
        return when (data.mediaType) {
            AlbumMediaType.Image -> {
                @Suppress("DEPRECATION")
                MediaStore.Images.Thumbnails.getThumbnail(
                    context.contentResolver,
                    id,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null,
                )
            }

            AlbumMediaType.Video -> {
                @Suppress("DEPRECATION")
                MediaStore.Video.Thumbnails.getThumbnail(
                    context.contentResolver,
                    id,
                    MediaStore.Video.Thumbnails.MINI_KIND,
                    null,
                )
            }
        } ?: Bitmap.createBitmap(
            data.thumbnailSize.coerceAtLeast(1),
            data.thumbnailSize.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888,
        )
    }

    private fun loadSystemThumbnail(data: AlbumThumbnailModel): Bitmap {
        // From Android Q the resolver scales to a thumbnailSize square and throws on failure,
        // which propagates out of fetch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.contentResolver.loadThumbnail(
                data.uri,
                Size(data.thumbnailSize, data.thumbnailSize),
                null,
            )
        } else {
            loadLegacyThumbnail(data)
        }
    }

    private fun resolveVideoFirstFrameCacheFile(data: AlbumThumbnailModel): File {
        // Falls back to internal cache when there is no external cache. Hashing cacheKey and uri
        // together gives the same uri under another key its own file.
        val baseDir = context.externalCacheDir ?: context.cacheDir
        val cacheDir = File(baseDir, "albumfrmame")
        val fileName = "${data.cacheKey}:${data.uri}".toSha256()
        return File(cacheDir, "$fileName.jpeg")
    }

    override suspend fun fetch(): FetchResult {
        val bitmap = withContext(Dispatchers.IO) {
            if (data.mediaType == AlbumMediaType.Video) {
                loadCachedVideoFirstFrame(data)
            } else {
                loadSystemThumbnail(data)
            }
        }
        // Reported as sampled and from disk, whether the bitmap came from the cache file or from
        // the system.
        return DrawableResult(
            drawable = BitmapDrawable(context.resources, bitmap),
            isSampled = true,
            dataSource = DataSource.DISK,
        )
    }

    /**
     * options and imageLoader are ignored, and each model gets a new fetcher bound to the
     * factory's context.
     */
    class Factory(private val context: Context) : Fetcher.Factory<AlbumThumbnailModel> {
        override fun create(data: AlbumThumbnailModel, options: Options, imageLoader: ImageLoader): Fetcher {
            return AlbumThumbnailFetcher(context, data)
        }
    }
}
