/*
 * Writes crash reports as JSON files into one directory and manages them afterwards.
 * writeJavaReport builds a document from app, device, thread, primary-frame, cause-chain,
 * stack-trace and metadata sections, then writes it through a temp file that is renamed into
 * place. clean prunes by count and age. reports, read, delete and clear act on the same directory,
 * and read and delete refuse files whose canonical parent is not that directory. The directory
 * comes from the config or defaults to a folder under the app's files directory.
 */
package com.mivara.watcher.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import com.mivara.watcher.bean.WatcherConfig
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

internal class CrashReportStore(
    private val context: Context,
    private val config: WatcherConfig,
) {

    /**
     * Sorts report and temp files newest first, then deletes every file past position
     * config.maxReports and every file older than the retention cutoff. Example: with maxReports
     * 3, five fresh files lose the two oldest. A failed delete is ignored.
     */
    fun clean() {
        val directory = reportDirectory()
        val cutoff = System.currentTimeMillis() - config.retentionMillis
        directory.listFiles()
            .orEmpty()
            .filter { isWatcherFile(it) }
            .sortedByDescending { it.lastModified() }
            .forEachIndexed { index, file ->
                if (index >= config.maxReports || file.lastModified() < cutoff) {
                    runCatching { file.delete() }
                }
            }
    }

    /**
     * Only finished reports from reports() are removed, so leftover ".json.tmp" files remain until
     * clean prunes them.
     */
    fun clear() {
        reports().forEach { report -> runCatching { report.delete() } }
    }

    /**
     * Returns false without deleting anything when the file lies outside the report directory.
     */
    fun delete(report: File): Boolean {
        return isInside(report, reportDirectory()) && report.delete()
    }

    /**
     * Returns null both for files outside the directory and when reading throws.
     */
    fun read(report: File): String? {
        if (!isInside(report, reportDirectory())) return null
        return runCatching { report.readText() }.getOrNull()
    }

    /**
     * A missing directory makes listFiles return null, which becomes an empty list; results are
     * newest first.
     */
    fun reports(): List<File> {
        return reportDirectory()
            .listFiles { file ->
                file.isFile && file.name.startsWith(JAVA_REPORT_PREFIX) && file.name.endsWith(REPORT_SUFFIX)
            }
            .orEmpty()
            .sortedByDescending { it.lastModified() }
    }

    fun writeJavaReport(
        throwable: Throwable,
        thread: Thread,
        fatal: Boolean,
        metadata: Map<String, String>,
    ): File? {
        val directory = reportDirectory()
        // The directory is created on demand; if that fails, nothing is written and null is
        // returned.
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e(TAG, "Failed to create report directory: ${directory.absolutePath}")
            return null
        }

        val capturedAt = System.currentTimeMillis()
        // The timestamp plus a random UUID keeps two reports from the same millisecond apart. The
        // prefix and suffix are what reports() and isWatcherFile match on.
        val reportFile = File(directory, "${JAVA_REPORT_PREFIX}$capturedAt-${UUID.randomUUID()}$REPORT_SUFFIX")
        val json = buildReportJson(throwable, thread, fatal, metadata, capturedAt).toString(2)
        // The file is returned only if the atomic write succeeded, otherwise null.
        return reportFile.takeIf { writeAtomically(it, json) }
    }

    private fun buildAppInfo(): JSONObject {
        return JSONObject().run {
            put("packageName", context.packageName)
            put("processName", currentProcessName())
            // A PackageManager failure only drops the version fields; the package and process
            // names are already in the object.
            runCatching {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                put("versionName", packageInfo.versionName.orEmpty())
                put("versionCode", packageInfo.versionCode)
            }.onFailure { Log.w(TAG, "Failed to read app version", it) }
            this
        }
    }

    private fun buildDeviceInfo(): JSONObject {
        return JSONObject().run {
            put("manufacturer", Build.MANUFACTURER.orEmpty())
            put("brand", Build.BRAND.orEmpty())
            put("model", Build.MODEL.orEmpty())
            put("device", Build.DEVICE.orEmpty())
            put("androidSdk", Build.VERSION.SDK_INT)
            put("release", Build.VERSION.RELEASE.orEmpty())
            put("abis", JSONArray(Build.SUPPORTED_ABIS.toList()))
            this
        }
    }

    private fun buildExceptionInfo(throwable: Throwable): JSONObject {
        return JSONObject().run {
            put("className", throwable.javaClass.name)
            put("message", throwable.message ?: JSONObject.NULL)
            put(
                "causeChain",
                JSONArray().also { causeChain ->
                    var current: Throwable? = throwable
                    // Identity comparison records distinct throwables even if they are equal by
                    // equals, and seen.add returning false stops the loop on a cycle deeper than a
                    // direct self-cause.
                    val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
                    while (current != null && seen.add(current)) {
                        causeChain.put(
                            JSONObject().apply {
                                put("className", current.javaClass.name)
                                put("message", current.message ?: JSONObject.NULL)
                            }
                        )
                        val next = current.cause
                        // The walk ends at a null cause or at a throwable already visited in the chain.
                        current = next.takeIf { it !== current }
                    }
                },
            )
            this
        }
    }

    private fun buildMetadata(extra: Map<String, String>): JSONObject {
        // A throwing provider is logged and treated as empty. In the merge, extra overrides it on
        // clashing keys: provider {"user":"a"} with extra {"user":"b"} writes "user":"b".
        val configuredMetadata = runCatching {
            config.metadataProvider?.getMetadata().orEmpty()
        }.onFailure { Log.w(TAG, "MetadataProvider failed", it) }
            .getOrDefault(emptyMap())

        return JSONObject().apply {
            (configuredMetadata + extra).forEach { (key, value) ->
                put(key, value)
            }
        }
    }

    private fun buildPrimaryInfo(throwable: Throwable): JSONObject {
        val primaryInfo = CrashPrimaryInfoExtractor.extract(throwable, context.packageName)
        return JSONObject().run {
            put("exceptionClass", primaryInfo.exceptionClass)
            // JSONObject.NULL keeps the key present with a JSON null, whereas putting a Kotlin
            // null would remove the key.
            put("line", primaryInfo.line ?: JSONObject.NULL)
            put("stackClass", primaryInfo.stackClass ?: JSONObject.NULL)
            this
        }
    }

    private fun buildReportJson(
        throwable: Throwable,
        thread: Thread,
        fatal: Boolean,
        metadata: Map<String, String>,
        capturedAt: Long,
    ): JSONObject {
        return JSONObject().run {
            put("schemaVersion", REPORT_SCHEMA_VERSION)
            put("type", "java")
            put("fatal", fatal)
            put("capturedAt", capturedAt)
            put("capturedAtText", formatTime(capturedAt))
            put("app", buildAppInfo())
            put("device", buildDeviceInfo())
            put(
                "thread",
                JSONObject().apply {
                    put("id", thread.id)
                    put("name", thread.name)
                    put("priority", thread.priority)
                },
            )
            put("primaryInfo", buildPrimaryInfo(throwable))
            put("exception", buildExceptionInfo(throwable))
            put("stackTrace", throwable.stackTraceText())
            put("metadata", buildMetadata(metadata))
            this
        }
    }

    private fun currentProcessName(): String {
        // Application.getProcessName exists only from API 28 (P), so older devices fall back to
        // applicationInfo.processName.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            context.applicationInfo.processName.orEmpty()
        }
    }

    private fun formatTime(timeMillis: Long): String {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // across threads. Example: 0 formats as "1970-01-01T00:00:00.000Z".
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(Date(timeMillis))
    }

    // Only files located directly in the report directory are accepted.
    private fun isInside(file: File, directory: File): Boolean {
        return runCatching {
            // Canonical paths resolve ".." and symlinks before the comparison, and any exception
            // while resolving counts as outside.
            file.canonicalFile.parentFile == directory.canonicalFile
        }.getOrDefault(false)
    }

    private fun isWatcherFile(file: File): Boolean {
        // Unlike reports(), this also matches the ".json.tmp" files an interrupted write can
        // leave, so clean can prune them.
        return file.isFile &&
            file.name.startsWith(JAVA_REPORT_PREFIX) &&
            (file.name.endsWith(REPORT_SUFFIX) || file.name.endsWith(".json.tmp"))
    }

    private fun reportDirectory(): File {
        return config.reportDirectory ?: File(context.filesDir, DEFAULT_REPORT_DIRECTORY)
    }

    private fun Throwable.stackTraceText(): String {
        return StringWriter().also { stringWriter ->
            PrintWriter(stringWriter).use { printWriter -> printStackTrace(printWriter) }
        }.toString()
    }

    private fun writeAtomically(target: File, content: String): Boolean {
        // The temp file sits beside the target so the rename stays within one directory, and its
        // name matches isWatcherFile.
        val tempFile = File(target.parentFile, "${target.name}.tmp")
        return runCatching {
            tempFile.outputStream().use { output ->
                output.write(content.toByteArray(Charsets.UTF_8))
                // Syncing forces the bytes to storage before the rename makes the report visible
                // under its final name.
                output.fd.sync()
            }

            // If rename fails, the content is copied over the target and the temp file removed; a
            // copy error falls into onFailure.
            if (!tempFile.renameTo(target)) {
                tempFile.copyTo(target, overwrite = true)
                tempFile.delete()
            }
            true
        }.onFailure { throwable ->
            Log.e(TAG, "Failed to write report: ${target.absolutePath}", throwable)
            // On any failure the temp file is removed and false returned, which makes
            // writeJavaReport return null.
            tempFile.delete()
        }.getOrDefault(false)
    }

    private companion object {
        const val DEFAULT_REPORT_DIRECTORY = "watcher/crashes"
        const val JAVA_REPORT_PREFIX = "java-"
        const val REPORT_SCHEMA_VERSION = 2
        const val REPORT_SUFFIX = ".json"
        const val TAG = "Watcher"
    }
}
