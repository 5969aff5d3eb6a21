/*
 * Pages through the external MediaStore files table for images and videos and turns each row into
 * an AlbumMediaItem. querySystemAlbumPage resolves the requested media types and builds a
 * projection and a selection that hides pending and trashed rows where the platform has those
 * columns. On Android R and later it queries with a Bundle holding limit and offset; before that
 * it appends LIMIT and OFFSET to the sort order. Both paths sort by descending ID so pages line
 * up, and buildAlbumMediaItems maps cursor rows to items with content URIs and video duration
 * text.
 */
package com.mivara.android.album_ui.core.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.AlbumOpenOptions
import java.util.Locale

private const val EXTERNAL_VOLUME_NAME = "external"
private val SUPPORTED_IMAGE_MEDIA_TYPES = setOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
private val SUPPORTED_VIDEO_MEDIA_TYPES = setOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)

/**
 * Reads rows from the cursor's current position to its end; callers pass a fresh cursor, so every
 * returned row is visited once.
 */
private fun buildAlbumMediaItems(
    cursor: android.database.Cursor,
): List<AlbumMediaItem> {
    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
    val mediaTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
    val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
    val items = mutableListOf<AlbumMediaItem>()

    while (cursor.moveToNext()) {
        // Rows whose media type is neither image nor video are skipped, so a page can hold fewer
        // items than the requested page size.
        val mediaType = mapAlbumMediaType(cursor.getInt(mediaTypeColumn)) ?: continue
        val mediaId = cursor.getLong(idColumn)
        val baseUri = when (mediaType) {
            AlbumMediaType.Image -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            AlbumMediaType.Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // The item link points at the per-type Images or Video collection, not at the generic
        // Files URI the query used.
        val uri = android.content.ContentUris.withAppendedId(baseUri, mediaId)

        items += AlbumMediaItem(
            id = mediaId.toString(),
            link = uri.toString(),
            mediaType = mediaType,
            durationText = if (mediaType == AlbumMediaType.Video) {
                // Duration is read only for videos; images always get an empty duration text.
                cursor.getLong(durationColumn).toDurationText()
            } else {
                ""
            },
        )
    }

    return items
}

// Videos with a first-frame link load that link directly; everything else loads through a thumbnail model.
internal fun AlbumMediaItem.buildAlbumThumbnailModel(thumbnailSize: Int): Any {
    // A blank first-frame link counts as absent, so such videos fall through to the thumbnail
    // model.
    val thumbnailLink = firstFrameLink
        ?.takeIf(String::isNotBlank)

    if (mediaType == AlbumMediaType.Video && thumbnailLink != null) {
        return thumbnailLink
    }

    return AlbumThumbnailModel(
        uri = Uri.parse(link),
        mediaType = mediaType,
        thumbnailSize = thumbnailSize,
        cacheKey = id,
    )
}

private fun buildProjection(): Array<String> {
    val projection = mutableListOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.DURATION,
    )

    // IS_PENDING exists only from Q and IS_TRASHED only from R, so each column is requested only
    // where the selection also filters on it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        projection += MediaStore.Files.FileColumns.IS_PENDING
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        projection += MediaStore.Files.FileColumns.IS_TRASHED
    }

    return projection.toTypedArray()
}

private fun buildBaseSelection(mediaTypes: List<Int>): String {
    // One placeholder per media type, in list order; for example [1, 3] gives "?,?", matched by
    // buildBaseSelectionArgs.
    val placeholders = mediaTypes.joinToString(",") { "?" }
    val selection = buildString {
        append("${MediaStore.Files.FileColumns.MEDIA_TYPE} IN ($placeholders)")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            append(" AND ${MediaStore.Files.FileColumns.IS_PENDING} = 0")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            append(" AND ${MediaStore.Files.FileColumns.IS_TRASHED} = 0")
        }
    }
    return selection
}

private fun buildBaseSelectionArgs(mediaTypes: List<Int>): Array<String> {
    return mediaTypes.map(Int::toString).toTypedArray()
}

/**
 * Descending _ID puts the newest rows first and gives a fixed order, so consecutive offsets do not
 * overlap or skip rows.
 */
private fun buildMediaSortOrder(): String {
    return "${MediaStore.Files.FileColumns._ID} DESC"
}

private fun buildLegacySelection(mediaTypes: List<Int>): String {
    return buildBaseSelection(mediaTypes)
}

private fun buildLegacySelectionArgs(mediaTypes: List<Int>): Array<String> {
    return buildBaseSelectionArgs(mediaTypes)
}

private fun buildModernQueryArgs(
    mediaTypes: List<Int>,
    limit: Int,
    offset: Int,
): Bundle {
    // Sort order is given both as structured sort arguments and as a SQL sort string.
    return Bundle().apply {
        putStringArray(android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Files.FileColumns._ID))
        putInt(
            android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION,
            android.content.ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
        )
        putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, limit)
        putInt(android.content.ContentResolver.QUERY_ARG_OFFSET, offset)
        putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, buildBaseSelection(mediaTypes))
        putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, buildBaseSelectionArgs(mediaTypes))
        putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, buildMediaSortOrder())
    }
}

/**
 * Pre-R queries take no limit argument, so paging rides on the sort string, e.g. "_id DESC LIMIT
 * 50 OFFSET 100".
 */
private fun buildLegacySortOrder(limit: Int, offset: Int): String {
    return buildString {
        append(buildMediaSortOrder())
        append(" LIMIT ")
        append(limit)
        append(" OFFSET ")
        append(offset)
    }
}

private fun mapAlbumMediaType(mediaType: Int): AlbumMediaType? {
    return when (mediaType) {
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> AlbumMediaType.Image
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> AlbumMediaType.Video
        else -> null
    }
}

internal fun Context.querySystemAlbumPage(
    openOptions: AlbumOpenOptions,
    pageOffset: Int,
    pageSize: Int,
): List<AlbumMediaItem> {
    // A negative offset becomes 0 and a page size below 1 becomes 1, so the query never gets an
    // invalid LIMIT or OFFSET.
    val safePageOffset = pageOffset.coerceAtLeast(0)
    val safePageSize = pageSize.coerceAtLeast(1)
    val mediaTypes = resolveMediaTypes(openOptions)
    val projection = buildProjection()
    val externalContentUri = MediaStore.Files.getContentUri(EXTERNAL_VOLUME_NAME)

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // use closes the cursor after mapping; a null cursor from the resolver yields an empty
        // list.
        contentResolver.query(
            externalContentUri,
            projection,
            buildModernQueryArgs(
                mediaTypes = mediaTypes,
                limit = safePageSize,
                offset = safePageOffset,
            ),
            null,
        )?.use(::buildAlbumMediaItems)
            .orEmpty()
    } else {
        contentResolver.query(
            externalContentUri,
            projection,
            buildLegacySelection(mediaTypes),
            buildLegacySelectionArgs(mediaTypes),
            buildLegacySortOrder(limit = safePageSize, offset = safePageOffset),
        )?.use(::buildAlbumMediaItems)
            .orEmpty()
    }
}

private fun resolveMediaTypes(openOptions: AlbumOpenOptions): List<Int> {
    return buildList {
        if (AlbumMediaType.Image in openOptions.mediaTypes) {
            addAll(SUPPORTED_IMAGE_MEDIA_TYPES)
        }
        if (AlbumMediaType.Video in openOptions.mediaTypes) {
            addAll(SUPPORTED_VIDEO_MEDIA_TYPES)
        }
    }.distinct().ifEmpty { SUPPORTED_IMAGE_MEDIA_TYPES.toList() }
}

/**
 * Converts milliseconds to mm:ss with minutes left uncapped, e.g. 3_725_000 gives 3725 seconds and
 * "62:05"; zero or negative gives "".
 */
private fun Long.toDurationText(): String {
    if (this <= 0L) {
        return ""
    }
    val totalSeconds = this / 1000L
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
}
