/*
 * Handles media taken by the system camera in three steps. First it creates a cache file with a
 * FileProvider uri for the camera to write into. Then it either publishes the accepted file to the
 * public album or deletes it after a failure. From Android 10, publishing copies the file into a
 * pending MediaStore row and then clears the pending flag. Older versions copy it into a public
 * directory and scan it. After a successful copy the cache file is deleted, and an AlbumMediaItem
 * is returned.
 */
package com.mivara.android.album_ui.core.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumMediaType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlbumCaptureUtils {
    /**
     * Creates a temporary output file in the app cache, with its FileProvider uri, for system
     * camera actions.
     */
    fun createTempCaptureRequest(
        context: Context,
        mediaType: AlbumMediaType,
    ): AlbumCaptureRequest {
        // The name is stamped to the second, so two captures of the same type within one second
        // map to the same cache file.
        val fileName = buildCaptureFileName(mediaType)
        val captureDir = FileUtils.resolveAppCacheSubDir(context, ALBUM_CAPTURE_CACHE_DIR)
        val tempFile = File(captureDir, fileName)
        // getUriForFile throws IllegalArgumentException unless the file lies under a path
        // configured for this authority.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.kyli.android.fileprovider",
            tempFile,
        )
        return AlbumCaptureRequest(
            outputUri = uri,
            sourceFile = tempFile,
            mediaType = mediaType,
        )
    }

    /**
     * Removes the cached source file of a failed capture.
     */
    fun cleanupFailedCapture(
        context: Context,
        request: AlbumCaptureRequest,
    ) {
        FileUtils.deleteQuietly(request.sourceFile)
    }

    /**
     * Publishes an accepted capture to public DCF/Album using a strategy that matches the current
     * storage model.
     */
    suspend fun finalizeCapturedMedia(
        context: Context,
        request: AlbumCaptureRequest,
    ): AlbumMediaItem? {
        // Copying, inserting and scanning all block, so the whole step runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // A request without a source file fails here with IllegalStateException.
            val sourceFile = request.sourceFile ?: error("Missing source file for capture")
            // The scoped path needs RELATIVE_PATH and IS_PENDING, which exist from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                finalizeScopedStorageCapture(context, sourceFile, request.mediaType)
            } else {
                finalizeLegacyCapture(context, sourceFile, request.mediaType)
            }
        }
    }

    /**
     * Copies the capture into a pending MediaStore entry on Android 10+ and then publishes it.
     */
    private fun finalizeScopedStorageCapture(
        context: Context,
        sourceFile: java.io.File,
        mediaType: AlbumMediaType,
    ): AlbumMediaItem {
        val collectionUri = when (mediaType) {
            AlbumMediaType.Image -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            AlbumMediaType.Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, captureMimeType(mediaType))
            put(MediaStore.MediaColumns.RELATIVE_PATH, captureRelativePath(mediaType))
            // A pending row stays hidden from other apps until the flag is cleared below.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // A null insert result is turned into an IllegalStateException before any copying starts.
        val uri = resolver.insert(collectionUri, contentValues)
            ?: error("Failed to insert captured photo")

        // If the copy fails, the pending row is deleted, with errors from that delete ignored. The
        // copy error is then rethrown, so the cache file is kept and no partial entry remains.
        runCatching {
            FileUtils.copyFileToUri(resolver, sourceFile, uri)
        }.onFailure { error ->
            runCatching { resolver.delete(uri, null, null) }
            throw error
        }.onSuccess {
            val doneValues = ContentValues().apply {
                put(MediaStore.MediaColumns.IS_PENDING, 0)
            }
            // Clearing the pending flag makes the entry visible in the gallery.
            resolver.update(uri, doneValues, null, null)
        }
        FileUtils.deleteQuietly(sourceFile)
        // parseId reads the numeric last segment, so a uri ending in /42 gives id "42". A
        // non-numeric uri uses the whole uri string instead.
        return AlbumMediaItem(
            id = runCatching { ContentUris.parseId(uri).toString() }
                .getOrDefault(uri.toString()),
            link = uri.toString(),
            mediaType = mediaType,
        )
    }

    /**
     * Falls back to the legacy DCF/Album directory on older Android versions via the shared scan
     * path helpers.
     */
    private suspend fun finalizeLegacyCapture(
        context: Context,
        sourceFile: java.io.File,
        mediaType: AlbumMediaType,
    ): AlbumMediaItem {
        val capturedFile = FileUtils.copyToPublicMediaSubDir(sourceFile, captureSubDir(mediaType), mediaType)
        // The cache file is deleted only after the copy, so the scan works on the public copy.
        var scannedUri = FileUtils.scanMediaFile(context, capturedFile, captureMimeType(mediaType))
        FileUtils.deleteQuietly(sourceFile)
        if (scannedUri == null) {
            // When the scan yields no content uri, a uri built from the public file is used
            // instead.
            scannedUri = FileUtils.fileToUri(context, capturedFile)
        }
        // Without a numeric row id, the public file's absolute path serves as the id.
        return AlbumMediaItem(
            id = runCatching { ContentUris.parseId(scannedUri).toString() }
                .getOrDefault(capturedFile.absolutePath),
            link = scannedUri.toString(),
            mediaType = mediaType,
        )
    }

    /**
     * Builds a timestamped file name for the capture.
     */
    private fun buildCaptureFileName(mediaType: AlbumMediaType): String {
        // This produces names shaped like IMG_yyyyMMdd_HHmmss.jpg or VID_yyyyMMdd_HHmmss.mp4.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return when (mediaType) {
            AlbumMediaType.Image -> "IMG_${stamp}.jpg"
            AlbumMediaType.Video -> "VID_${stamp}.mp4"
        }
    }
}
