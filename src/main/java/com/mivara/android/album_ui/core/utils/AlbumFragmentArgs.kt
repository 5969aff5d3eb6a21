/*
 * Packs album-picker options and image-preview data into Fragment argument Bundles and reads them
 * back. Open options are flattened into three parallel lists, one entry per AlbumOpenOption in
 * order, and rebuilt by position on read, with defaults filling any gaps. Each preview item is
 * converted to one tagged serializable record, and the whole list is stored as a single
 * Serializable under one key. Each build function must be paired with its matching read function,
 * because both sides share the private key constants.
 */
package com.mivara.android.album_ui.core.utils

import android.os.Build
import android.os.Bundle
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.AlbumOpenOption
import com.mivara.android.album_ui.AlbumOpenOptions
import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem
import java.io.Serializable

private const val ARG_OPTION_MEDIA_TYPES = "arg_option_media_types"

private const val ARG_OPTION_MAX_SELECT_COUNTS = "arg_option_max_select_counts"

private const val ARG_OPTION_ENABLE_CAMERAS = "arg_option_enable_cameras"

private const val ARG_TITLE = "arg_title"

private const val ARG_PREVIEW_DATA = "arg_preview_data"

/**
 * Fallback title used by readAlbumOpenOptions when the stored title is null or blank.
 */
private val DEFAULT_ALBUM_TITLE = "\u76f8\u518c"

fun buildAlbumFragmentArguments(options: AlbumOpenOptions): Bundle {
    // The three lists are written from the same options list in the same order, so index i in each
    // one describes the same option. Media types are stored by enum name, not ordinal.
    return Bundle().apply {
        putStringArrayList(
            ARG_OPTION_MEDIA_TYPES,
            ArrayList(options.option.map { it.mediaType.name })
        )
        putIntegerArrayList(
            ARG_OPTION_MAX_SELECT_COUNTS,
            ArrayList(options.option.map { it.maxSelectCount })
        )
        putBooleanArray(
            ARG_OPTION_ENABLE_CAMERAS,
            options.option.map { it.enableCamera }.toBooleanArray()
        )
        // The title may be null; the reader treats null the same as blank.
        putString(ARG_TITLE, options.title)
    }
}

fun buildAlbumPreviewFragmentArguments(
    images: List<AlbumImagePreviewItem>,
    currentIndex: Int,
    toolbarTitle: String?,
    sourceBounds: AlbumPreviewLaunchBounds?
): Bundle {
    return Bundle().apply {
        putSerializable(
            ARG_PREVIEW_DATA,
            AlbumPreviewSerializableData(
                currentIndex = currentIndex,
                toolbarTitle = toolbarTitle,
                sourceBounds = sourceBounds,
                items = images.map { image -> image.toSerializableItem() }
            )
        )
    }
}

fun Bundle.readAlbumOpenOptions(): AlbumOpenOptions {
    val mediaTypes = getStringArrayList(ARG_OPTION_MEDIA_TYPES).orEmpty()
    val maxSelectCounts = getIntegerArrayList(ARG_OPTION_MAX_SELECT_COUNTS).orEmpty()
    val enableCameras = getBooleanArray(ARG_OPTION_ENABLE_CAMERAS) ?: BooleanArray(0)

    // Unknown type names are dropped, but index still refers to the original position, so counts
    // and camera flags stay aligned. For example, names [Image, Unknown, Video] with counts [9, 1,
    // 3] give Image with 9 and Video with 3. A missing count defaults to 1 and a missing camera
    // flag to true. If no option survives, one default AlbumOpenOption is used.
    val options = mediaTypes
        .mapIndexedNotNull { index, typeName ->
            val type = AlbumMediaType.entries.firstOrNull { it.name == typeName } ?: return@mapIndexedNotNull null
            AlbumOpenOption(
                mediaType = type,
                maxSelectCount = maxSelectCounts.getOrElse(index) { 1 },
                enableCamera = enableCameras.getOrElse(index) { true }
            )
        }
        .ifEmpty { listOf(AlbumOpenOption()) }

    val title = getString(ARG_TITLE).orEmpty().ifBlank { DEFAULT_ALBUM_TITLE }
    return AlbumOpenOptions(options, title).resolved()
}

fun Bundle.readAlbumPreviewFragmentArguments(): AlbumPreviewFragmentArgs {
    // A missing key, or a value of another type, yields the default-constructed data instead of an
    // exception.
    val data = readSerializableCompat<AlbumPreviewSerializableData>(ARG_PREVIEW_DATA)
        ?: AlbumPreviewSerializableData()
    val images = data.items.map { item -> item.toPreviewItem() }
    return AlbumPreviewFragmentArgs(
        images = images,
        currentIndex = data.currentIndex,
        toolbarTitle = data.toolbarTitle,
        sourceBounds = data.sourceBounds
    )
}

/**
 * 兼容 Android 13+ 与旧版本：
 * 33+ 走强类型 API，低版本保留 Serializable 兼容路径。
 */
private inline fun <reified T : Serializable> Bundle.readSerializableCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On the typed API a value of another class comes back as null, which matches the safe
        // cast on the older path.
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
}

/**
 * Rebuilds the sealed preview item from the tagged record. Absent strings become empty, an
 * unrecognised media type name falls back to Image, and an absent resId becomes 0. The when covers
 * every tag, so a new tag needs a branch here and in toSerializableItem.
 */
private fun AlbumPreviewSerializableItem.toPreviewItem(): AlbumImagePreviewItem {
    return when (type) {
        AlbumPreviewSerializableType.ALBUM_MEDIA -> AlbumImagePreviewItem.AlbumMedia(
            mediaItem = AlbumMediaItem(
                id = albumId.orEmpty(),
                link = albumLink.orEmpty(),
                mediaType = AlbumMediaType.entries.firstOrNull { it.name == albumMediaTypeName }
                    ?: AlbumMediaType.Image,
                durationText = albumDurationText.orEmpty(),
                firstFrameLink = albumFirstFrameLink
            ),
            contentDescription = contentDescription
        )
        AlbumPreviewSerializableType.NETWORK -> AlbumImagePreviewItem.Network(
            url = url.orEmpty(),
            thumbnailUrl = thumbnailUrl,
            contentDescription = contentDescription
        )
        AlbumPreviewSerializableType.RESOURCE -> AlbumImagePreviewItem.Resource(
            resId = resId ?: 0,
            contentDescription = contentDescription
        )
    }
}

/**
 * Each variant fills only its own fields plus the type tag and contentDescription, and
 * toPreviewItem reads back exactly those fields for the same tag.
 */
private fun AlbumImagePreviewItem.toSerializableItem(): AlbumPreviewSerializableItem {
    return when (this) {
        is AlbumImagePreviewItem.AlbumMedia -> AlbumPreviewSerializableItem(
            type = AlbumPreviewSerializableType.ALBUM_MEDIA,
            albumId = mediaItem.id,
            albumLink = mediaItem.link,
            albumMediaTypeName = mediaItem.mediaType.name,
            albumDurationText = mediaItem.durationText,
            albumFirstFrameLink = mediaItem.firstFrameLink,
            contentDescription = contentDescription
        )
        is AlbumImagePreviewItem.Network -> AlbumPreviewSerializableItem(
            type = AlbumPreviewSerializableType.NETWORK,
            url = url,
            thumbnailUrl = thumbnailUrl,
            contentDescription = contentDescription
        )
        is AlbumImagePreviewItem.Resource -> AlbumPreviewSerializableItem(
            type = AlbumPreviewSerializableType.RESOURCE,
            resId = resId,
            contentDescription = contentDescription
        )
    }
}
