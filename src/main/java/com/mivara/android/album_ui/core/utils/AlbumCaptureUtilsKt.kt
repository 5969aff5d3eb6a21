/*
 * Sets where captures go and how they are typed. It maps each media type to a MIME type, to a
 * MediaStore relative path for Android 10 and later, and to a legacy sub directory. Images go
 * under Pictures and videos under Movies.
 */
package com.mivara.android.album_ui.core.utils

import com.mivara.android.album_ui.AlbumMediaType

private const val ALBUM_CAPTURE_RELATIVE_PATH = "Pictures/DCF/Album"

private const val ALBUM_VIDEO_CAPTURE_RELATIVE_PATH = "Movies/DCF/Album"

private const val CAPTURE_IMAGE_MIME_TYPE = "image/jpeg"

private const val CAPTURE_VIDEO_MIME_TYPE = "video/mp4"

/**
 * createTempCaptureRequest places its temp files in this app cache sub directory.
 */
internal const val ALBUM_CAPTURE_CACHE_DIR = "album_capture"

private const val ALBUM_CAPTURE_SUB_DIR = "DCF/Album"

/**
 * Both legacy sub directories hold the same value, so images and videos share one folder there.
 */
private const val ALBUM_VIDEO_CAPTURE_SUB_DIR = "DCF/Album"

internal fun captureMimeType(mediaType: AlbumMediaType): String {
    return when (mediaType) {
        AlbumMediaType.Image -> CAPTURE_IMAGE_MIME_TYPE
        AlbumMediaType.Video -> CAPTURE_VIDEO_MIME_TYPE
    }
}

internal fun captureRelativePath(mediaType: AlbumMediaType): String {
    return when (mediaType) {
        AlbumMediaType.Image -> ALBUM_CAPTURE_RELATIVE_PATH
        AlbumMediaType.Video -> ALBUM_VIDEO_CAPTURE_RELATIVE_PATH
    }
}

internal fun captureSubDir(mediaType: AlbumMediaType): String {
    return when (mediaType) {
        AlbumMediaType.Image -> ALBUM_CAPTURE_SUB_DIR
        AlbumMediaType.Video -> ALBUM_VIDEO_CAPTURE_SUB_DIR
    }
}
