/*
 * Keeps a directory of native crash report files and hands each one to an optional suspend
 * handler. configure stores the application, config and handler, creates the directory, installs
 * the native bridge with the version name and build type, then dispatches pending reports and
 * prunes old ones. Each dispatch runs on an IO coroutine. A handler call that finishes within the
 * timeout records a delivered flag in shared preferences, so that file is not sent again. Until
 * configure succeeds, listing returns empty and read or delete return null or false.
 */
package com.mivara.watcher.native_

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.util.Log
import com.mivara.watcher.bean.WatcherConfig
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object NativeCrashDelegate {
    private const val TAG = "WatcherNative"
    private const val PREFS_NAME = "watcher_native_reports"
    private const val REPORT_PREFIX = "native-"
    private const val REPORT_SUFFIX = ".envelope"
    private const val DEFAULT_REPORT_DIRECTORY = "watcher/native"

    /**
     * SupervisorJob keeps one failed dispatch coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Names of reports whose handler call is still running, so overlapping dispatch passes do not
     * launch the same file twice.
     */
    private val inFlight = ConcurrentHashMap.newKeySet<String>()

    @Volatile
    private var application: Application? = null

    @Volatile
    private var reportDirectory: File? = null

    @Volatile
    private var preferences: SharedPreferences? = null

    @Volatile
    var handler: (suspend (File) -> Unit)? = null
        private set

    @Volatile
    var config: WatcherConfig = WatcherConfig()
        private set

    fun configure(
        application: Application,
        config: WatcherConfig,
        handler: (suspend (File) -> Unit)?,
    ) {
        this.application = application
        this.config = config
        this.handler = handler
        preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val directory = config.reportDirectory ?: File(
            application.filesDir,
            DEFAULT_REPORT_DIRECTORY,
        )
        // On failure reportDirectory keeps its previous value, null on a first call, and neither
        // the bridge nor any dispatch is set up.
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e(TAG, "Failed to create native report directory: $directory")
            return
        }
        reportDirectory = directory

        val packageInfo = runCatching {
            application.packageManager.getPackageInfo(application.packageName, 0)
        }.getOrNull()
        val isDebug = (application.applicationInfo.flags and
            ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val installed = NativeCrashBridge.install(
            directory.absolutePath,
            packageInfo?.versionName.orEmpty(),
            if (isDebug) "debug" else "release",
        )
        if (!installed) {
            Log.e(TAG, "Failed to install Sentry Native backend")
        }
        // The second pass 500 ms later picks up files present by then; files already delivered or
        // still in flight are skipped.
        dispatchPendingReports()
        scope.launch {
            delay(500)
            dispatchPendingReports()
        }
        clean()
    }

    fun reports(): List<File> {
        val directory = reportDirectory ?: return emptyList()
        return directory
            .listFiles { file -> file.isFile && file.name.isNativeReport() }
            ?.sortedByDescending { it.lastModified() }
            .orEmpty()
    }

    fun read(report: File): String? {
        val directory = reportDirectory ?: return null
        if (!report.isInside(directory)) return null
        return runCatching { report.readText() }.getOrNull()
    }

    fun delete(report: File): Boolean {
        val directory = reportDirectory ?: return false
        if (!report.isInside(directory)) return false
        // Clearing the delivered flag means a later file with the same name is dispatched again.
        preferences?.edit()?.remove(deliveryKey(report.name))?.apply()
        inFlight.remove(report.name)
        return report.delete()
    }

    fun clean() {
        val directory = reportDirectory ?: return
        // Read once so a concurrent configure cannot change the limits partway through the loop.
        val config = config
        val cutoff = System.currentTimeMillis() - config.retentionMillis
        directory.listFiles { file -> file.isFile && file.name.isNativeReport() }
            .orEmpty()
            .sortedByDescending { it.lastModified() }
            .forEachIndexed { index, file ->
                if (index >= config.maxReports || file.lastModified() < cutoff) {
                    delete(file)
                }
            }
    }

    fun clear() {
        reports().forEach { delete(it) }
    }

    internal fun deliveryKey(fileName: String) = "delivered_$fileName"

    internal fun dispatchPendingReports() {
        reports().forEach(::dispatch)
    }

    private fun dispatch(report: File) {
        val handler = handler ?: return
        // Only a completed handler call sets this flag; timeouts and failures leave the report
        // eligible for the next pass.
        if (preferences?.getBoolean(deliveryKey(report.name), false) == true) return
        if (!inFlight.add(report.name)) return
        scope.launch {
            val result = runCatching {
                // A timeout yields null, mapped to false, so the report is not marked delivered.
                withTimeoutOrNull(config.handlerTimeoutMillis) {
                    handler(report)
                    true
                } ?: false
            }
            result.onFailure { Log.e(TAG, "Native crash handler failed", it) }
            if (result.getOrDefault(false)) {
                preferences?.edit()?.putBoolean(deliveryKey(report.name), true)?.apply()
            }
            // Always released, whatever the outcome, so a later pass can retry.
            inFlight.remove(report.name)
        }
    }

    // Only files directly inside the report directory are accepted.
    private fun File.isInside(directory: File): Boolean {
        return runCatching {
            // Canonical paths resolve ".." and links, so a name that points outside the directory
            // has a different parent; any canonicalization error counts as outside.
            canonicalFile.parentFile == directory.canonicalFile
        }.getOrElse { false }
    }

    private fun String.isNativeReport(): Boolean {
        return startsWith(REPORT_PREFIX) && endsWith(REPORT_SUFFIX)
    }
}
