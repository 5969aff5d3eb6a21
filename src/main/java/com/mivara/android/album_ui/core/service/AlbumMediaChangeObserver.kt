/*
 * Turns MediaStore change notifications into a stream of per-item media changes.
 * observeMediaChanges registers one content observer on the image, video and external files
 * collections. Each notified URI that ends in a numeric id is re-queried, filtered by the open
 * options: a matching row becomes an Upsert, and a missing row becomes a Remove. The observer
 * stays registered only while the flow is being collected.
 */
package com.mivara.android.album_ui.core.service

import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.AlbumOpenOptions
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.Locale

internal class AlbumMediaChangeObserver(private val context: Context) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeMediaChanges(openOptions: AlbumOpenOptions): Flow<AlbumMediaChange> = callbackFlow {
        val mainHandler = Handler(Looper.getMainLooper())
        // Callbacks are posted to the main looper, so the per-change database query in onChange
        // runs on the main thread.
        val observer = object : ContentObserver(mainHandler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                // A notification without a URI carries no id to look up, so it produces no event.
                if (uri == null) {
                    super.onChange(selfChange, uri)
                    return
                }
                // trySend does not suspend, which a plain callback needs because it cannot call
                // suspending functions.
                readIncrementalChange(uri, openOptions)?.let { changeEvent ->
                    trySend(changeEvent)
                }
            }

            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
            }
        }
        registerObserver(observer)

        // awaitClose keeps the producer open until the collector cancels, then unregisters the
        // observer so it does not outlive collection.
        awaitClose {
            context.contentResolver.unregisterContentObserver(observer)
        }
    }

    /**
     * Passing true also delivers notifications for descendant URIs, so individual row URIs under
     * each collection reach onChange.
     */
    private fun registerObserver(observer: ContentObserver) {
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        context.contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        context.contentResolver.registerContentObserver(
            MediaStore.Files.getContentUri("external"),
            true,
            observer
        )
    }

    private fun readIncrementalChange(changedUri: Uri, openOptions: AlbumOpenOptions): AlbumMediaChange? {
        // Only URIs ending in a numeric row id produce an event; a collection URI ending in a
        // non-numeric segment makes parseId throw, which yields null.
        val mediaId = runCatching { ContentUris.parseId(changedUri) }.getOrNull() ?: return null
        val mediaItem = queryMediaItemById(mediaId, openOptions)
        // A row that no longer exists and a row whose type is excluded by the open options both
        // become Remove, so the two cases cannot be told apart.
        return if (mediaItem != null) {
            AlbumMediaChange.Upsert(mediaItem)
        } else {
            AlbumMediaChange.Remove(mediaId = mediaId.toString())
        }
    }

    private fun queryMediaItemById(mediaId: Long, openOptions: AlbumOpenOptions): AlbumMediaItem? {
        val mediaTypes = resolveSupportedMediaTypes(openOptions)
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.DURATION
        )
        // For example, with Image and Video enabled the selection is "_id = ? AND media_type IN
        // (?,?)", with the arguments [id, "1", "3"].
        val selection = buildString {
            append("${MediaStore.Files.FileColumns._ID} = ? AND ")
            append(MediaStore.Files.FileColumns.MEDIA_TYPE)
            append(" IN (")
            append(mediaTypes.joinToString(separator = ",") { "?" })
            append(")")
        }
        val selectionArgs = mutableListOf<String>()
        // Argument order must match the placeholders: the id first, then one value per media type.
        selectionArgs += mediaId.toString()
        mediaTypes.forEach { mediaType ->
            selectionArgs += mediaType.toString()
        }

        // Only the first matching row is used; a null cursor or an empty result returns null.
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            selectionArgs.toTypedArray(),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return toAlbumMediaItem(cursor)
            }
        }
        return null
    }

    private fun resolveSupportedMediaTypes(openOptions: AlbumOpenOptions): List<Int> {
        val mediaTypes = mutableListOf<Int>()
        if (openOptions.mediaTypes.contains(AlbumMediaType.Image)) {
            mediaTypes += MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        }
        if (openOptions.mediaTypes.contains(AlbumMediaType.Video)) {
            mediaTypes += MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        }
        // Falling back to images keeps the IN list non-empty, because "IN ()" is not valid SQL.
        if (mediaTypes.isEmpty()) {
            mediaTypes += MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        }
        return mediaTypes
    }

    /**
     * Returns null for any media type other than image or video.
     */
    private fun toAlbumMediaItem(cursor: Cursor): AlbumMediaItem? {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
        val mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
        val albumMediaType = when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> AlbumMediaType.Image
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> AlbumMediaType.Video
            else -> null
        } ?: return null

        // The link uses the type-specific collection, not the files URI that the row was read
        // from.
        val contentUri = when (albumMediaType) {
            AlbumMediaType.Image -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            AlbumMediaType.Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        // DURATION is read only for videos; images get an empty duration text.
        val durationText = if (albumMediaType == AlbumMediaType.Video) {
            val durationMs = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
            toDurationText(durationMs)
        } else {
            ""
        }

        return AlbumMediaItem(
            id = id.toString(),
            link = ContentUris.withAppendedId(contentUri, id).toString(),
            mediaType = albumMediaType,
            durationText = durationText
        )
    }

    private fun toDurationText(durationMs: Long): String {
        // A duration of zero or less gives an empty string.
        if (durationMs <= 0L) {
            return ""
        }
        // Fractional seconds are truncated and minutes never roll over into hours: 3,725,400 ms
        // gives 3725 s, which is formatted as 62:05.
        val totalSeconds = durationMs / 1_000L
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }
}
