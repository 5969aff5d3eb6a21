/*
 * Turns file and content URIs into local files and looks up the MediaStore entry for a local file,
 * with helpers that copy files into the app cache, into public Pictures or Movies folders, or to a
 * writable URI. uriToFile and urlToFile return a file URI's path as a File directly, while a
 * content URI's bytes are copied into an app cache subdirectory under the provider's display name.
 * fileToUri tries a MediaStore lookup first and falls back to a plain file URI. The only shared
 * state is the filesystem: cache and public subdirectories are created on demand, and an existing
 * file with the same name is overwritten.
 */
package com.mivara.android.album_ui.core.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.mivara.android.album_ui.AlbumMediaType
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume

private const val URI_CACHE_DIR = "uri_cache"

private const val EXTERNAL_VOLUME_NAME = "external"

object FileUtils {

    @Throws(IOException::class)
    private fun buildResolvedFileName(context: Context, uri: Uri): String {
        val displayName = context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null
        )?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }?.let { File(it).name } // keep only the last path segment so the name cannot leave the cache dir

        return if (displayName.isNullOrBlank()) {
            "resolved_${System.currentTimeMillis()}"
        } else {
            displayName
        }
    }

    /**
     * Failures while opening or copying the stream yield null. The directory and name lookups run
     * outside runCatching, so their exceptions still reach the caller.
     */
    @Throws(IOException::class)
    private fun copyContentUriToCacheFile(
        context: Context,
        uri: Uri,
        cacheDirName: String,
    ): File? {
        val targetDir = resolveAppCacheSubDir(context, cacheDirName)
        val targetFile = File(targetDir, buildResolvedFileName(context, uri))
        return runCatching {
            context.contentResolver.openInputStream(uri)?.use { input ->
                targetFile.outputStream().use { output ->
                    input.copyTo(output)
                }
                targetFile
            }
        }.getOrNull()
    }

    /**
     * Image and video types map to their own collections. Any other type, such as audio or none,
     * maps to the generic external files collection.
     */
    private fun resolveMediaContentBaseUri(mediaType: Int): Uri {
        return when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ->
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ->
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            else -> MediaStore.Files.getContentUri(EXTERNAL_VOLUME_NAME)
        }
    }

    /**
     * Example: a parent of /storage/emulated/0/Pictures/Album under root /storage/emulated/0 gives
     * "Pictures/Album/". A file directly in the root gives a blank path and so null.
     */
    private fun toMediaStoreRelativePath(file: File): String? {
        val parentPath = file.parentFile?.absolutePath ?: return null
        val externalRoot = Environment.getExternalStorageDirectory().absolutePath
        // This is a plain string-prefix check on the two absolute paths.
        if (!parentPath.startsWith(externalRoot)) return null

        return parentPath
            .removePrefix(externalRoot)
            .trim(File.separatorChar)
            .replace(File.separatorChar, '/')
            .takeIf { it.isNotBlank() }
            ?.let { "$it/" }
    }

    fun copyFile(sourceFile: File, targetFile: File) {
        sourceFile.inputStream().use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }

    /**
     * The source is opened first, so a missing source fails before the target is touched. A null
     * output stream raises IllegalStateException through error().
     */
    fun copyFileToUri(contentResolver: ContentResolver, sourceFile: File, targetUri: Uri) {
        sourceFile.inputStream().use { input ->
            val output = contentResolver.openOutputStream(targetUri)
                ?: error("Failed to open output stream for target uri")
            output.use { outputStream ->
                input.copyTo(outputStream)
            }
        }
    }

    /**
     * The file keeps its source name, so a same-named file in the target folder is overwritten.
     * The mkdirs result is ignored, so an unusable folder surfaces as an exception from copyFile.
     * Nothing here registers the copy with MediaStore.
     */
    fun copyToPublicMediaSubDir(
        sourceFile: File,
        subDirName: String,
        mediaType: AlbumMediaType,
    ): File {
        val rootType = when (mediaType) {
            AlbumMediaType.Image -> Environment.DIRECTORY_PICTURES
            AlbumMediaType.Video -> Environment.DIRECTORY_MOVIES
        }
        val targetDir = File(
            Environment.getExternalStoragePublicDirectory(rootType),
            subDirName
        )
        targetDir.mkdirs()
        val targetFile = File(targetDir, sourceFile.name)
        copyFile(sourceFile, targetFile)
        return targetFile
    }

    fun copyToPublicPicturesSubDir(sourceFile: File, subDirName: String): File {
        return copyToPublicMediaSubDir(
            sourceFile = sourceFile,
            subDirName = subDirName,
            mediaType = AlbumMediaType.Image
        )
    }

    /**
     * Both the delete result and any exception are discarded.
     */
    fun deleteQuietly(file: File?) {
        if (file == null) return
        runCatching {
            file.delete()
        }
    }

    fun fileToUri(context: Context, file: File): Uri {
        return findMediaStoreUriForFile(context, file)
            ?: Uri.fromFile(file)
    }

    fun fileToUrl(context: Context, file: File): String {
        return fileToUri(context, file).toString()
    }

    fun findMediaStoreUriForFile(context: Context, file: File): Uri? {
        val contentResolver = context.contentResolver
        val queryUri = MediaStore.Files.getContentUri(EXTERNAL_VOLUME_NAME)
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE
        )

        // From Android Q the match uses name plus relative path, and below Q it uses the absolute
        // DATA path. The descending id order makes the newest row win when several match.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Files outside the external storage root return null without any query.
            val relativePath = toMediaStoreRelativePath(file) ?: return null
            contentResolver.query(
                queryUri,
                projection,
                "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND ${MediaStore.MediaColumns.RELATIVE_PATH} = ?",
                arrayOf(file.name, relativePath),
                "${MediaStore.Files.FileColumns._ID} DESC"
            )
        } else {
            @Suppress("DEPRECATION")
            contentResolver.query(
                queryUri,
                projection,
                "${MediaStore.MediaColumns.DATA} = ?",
                arrayOf(file.absolutePath),
                "${MediaStore.Files.FileColumns._ID} DESC"
            )
        }

        return cursor?.use {
            if (!it.moveToFirst()) return@use null
            val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
            val mediaType = it.getInt(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
            // The id is appended to the collection for the row's type, so an image row yields an
            // Images content URI.
            ContentUris.withAppendedId(resolveMediaContentBaseUri(mediaType), id)
        }
    }

    fun resolveAppCacheSubDir(context: Context, dirName: String): File {
        val appContext = context.applicationContext
        val targetDir = File(appContext.cacheDir, dirName)
        targetDir.mkdirs()
        return targetDir
    }

    /**
     * Suspends until the scanner calls back and resumes with its URI, which is null if the scan
     * failed. A callback that arrives after cancellation is dropped by the isActive check.
     */
    suspend fun scanMediaFile(
        context: Context,
        sourceFile: File,
        mimeType: String,
    ): Uri? = suspendCancellableCoroutine { continuation ->
        MediaScannerConnection.scanFile(
            context,
            arrayOf(sourceFile.absolutePath),
            arrayOf(mimeType)
        ) { _, uri ->
            if (continuation.isActive) {
                continuation.resume(uri)
            }
        }
    }

    @Throws(IOException::class)
    fun uriToFile(
        context: Context,
        uri: Uri,
        cacheDirName: String = URI_CACHE_DIR,
    ): File? {
        // A file URI is wrapped without copying or checking that the file exists. Schemes other
        // than file and content, such as http, give null.
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> uri.path?.let(::File)
            ContentResolver.SCHEME_CONTENT -> copyContentUriToCacheFile(context, uri, cacheDirName)
            else -> null
        }
    }

    fun urlToFile(
        context: Context,
        url: String,
        cacheDirName: String = URI_CACHE_DIR,
    ): File? {
        // Any exception from parsing, querying or copying becomes null.
        return runCatching { uriToFile(context, Uri.parse(url), cacheDirName) }.getOrNull()
    }
}
