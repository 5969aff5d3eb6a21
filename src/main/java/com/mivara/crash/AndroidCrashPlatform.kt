/*
 * Adapts a crash-watcher session to CrashPlatformApi on Android. It turns report files and watcher
 * events into CrashReport values, each with a primary info of exception class, line and stack
 * class. init must run first, because it sets the two volatile fields. Until then capture, read
 * and delete return null or false, reports is empty and events is an empty flow. A file's
 * extension picks its parser: "json" reports are read as JSON, and "envelope" reports are scanned
 * with regexes.
 */
package com.mivara.crash

import android.app.Application
import android.content.Context
import com.mivara.watcher.Watcher
import com.mivara.watcher.bean.WatcherConfig
import com.mivara.watcher.bean.WatcherEvent
import com.mivara.watcher.bean.WatcherSession
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

internal object AndroidCrashPlatform : CrashPlatformApi {

    /**
     * Set by init and null before it; used to rank stack frames and as the fallback package in
     * parseJavaReport.
     */
    @Volatile
    private var packageName: String? = null

    @Volatile
    private var session: WatcherSession? = null

    /**
     * A frame counts as a user frame unless its class is in a platform, language or this library's
     * packages; "com.example.Main" passes, "kotlinx.coroutines.Job" does not.
     */
    private fun StackTraceElement.isUserFrame(): Boolean {
        return !className.run {
            startsWith("android.") ||
                startsWith("androidx.") ||
                startsWith("java.") ||
                startsWith("javax.") ||
                startsWith("kotlin.") ||
                startsWith("kotlinx.") ||
                startsWith("com.mivara.crash.") ||
                startsWith("com.mivara.watcher.")
        }
    }

    /**
     * Unparseable JSON gives "Unknown". A "primaryInfo" object wins outright, with a line of 0 or
     * less and a blank or JSON-null stackClass becoming null. Otherwise the exception class, the
     * stackTrace string and a package name go to createPrimaryInfo, and the report's own
     * app.packageName is preferred over the one stored by init.
     */
    private fun parseJavaReport(content: String): CrashPrimaryInfo {
        val root = runCatching { JSONObject(content) }.getOrNull()
            ?: return CrashPrimaryInfo("Unknown", null, null)
        root.optJSONObject("primaryInfo")?.let { primaryInfo ->
            return CrashPrimaryInfo(
                exceptionClass = primaryInfo.optString("exceptionClass").ifBlank { "Unknown" },
                line = primaryInfo.optInt("line", 0).takeIf { it > 0 },
                stackClass = primaryInfo.optString("stackClass").takeUnless { it.isBlank() || primaryInfo.isNull("stackClass") }
            )
        }

        val exceptionClass = root.optJSONObject("exception")?.optString("className").orEmpty()
        val packageName = root.optJSONObject("app")?.optString("packageName").orEmpty()
            .ifBlank { this.packageName.orEmpty() }
        return createPrimaryInfo(
            exceptionClass.ifBlank { "Unknown" },
            root.optString("stackTrace"),
            packageName.ifBlank { null }
        )
    }

    private fun parseNativeReport(content: String): CrashPrimaryInfo {
        // Takes the first "type" value that starts with SIG, EXC_ or NS or contains Exception or
        // Error, so "type":"SIGSEGV" gives SIGSEGV; no match gives "NativeCrash".
        val exceptionClass = Regex("\"type\"\\s*:\\s*\"((?:SIG|EXC_|NS)[^\"]+|[^\"]*(?:Exception|Error)[^\"]*)\"")
            .find(content)
            ?.groupValues
            ?.getOrNull(1)
            ?.takeIf { it.isNotBlank() }
            ?: "NativeCrash"
        // Group 2 is the value, because group 1 only captures whether the key was symbol or
        // function.
        val stackClass = Regex("\"(symbol|function)\"\\s*:\\s*\"([^\"]+)\"")
            .find(content)
            ?.groupValues
            ?.getOrNull(2)
        // First "line" number only; digits too large for Int yield null.
        val line = Regex("\"line\"\\s*:\\s*(\\d+)")
            .find(content)
            ?.groupValues
            ?.getOrNull(1)
            ?.toIntOrNull()
        return CrashPrimaryInfo(
            exceptionClass = exceptionClass,
            line = line,
            stackClass = stackClass?.toDisplayStackClass()
        )
    }

    private fun primaryInfo(file: File): CrashPrimaryInfo {
        // The session's read is tried first, and a blank result falls through to a plain UTF-8
        // read. If both give nothing, envelope files use nativePrimaryInfo and others use
        // "Unknown".
        val content = session?.read(file)?.takeIf { it.isNotBlank() }
            ?: runCatching { file.readText(Charsets.UTF_8) }.getOrNull()
            ?: return when (file.extension) {
                "envelope" -> nativePrimaryInfo()
                else -> CrashPrimaryInfo("Unknown", null, null)
            }

        return when (file.extension) {
            "json" -> parseJavaReport(content)
            "envelope" -> parseNativeReport(content)
            else -> CrashPrimaryInfo("Unknown", null, null)
        }
    }

    /**
     * Every extension other than "envelope", including unknown ones, is typed JAVA.
     */
    private fun toCommonReport(file: File): CrashReport = CrashReport(
        path = file.absolutePath,
        type = if (file.extension == "envelope") CrashType.NATIVE else CrashType.JAVA,
        primaryInfo = primaryInfo(file),
    )

    /**
     * With no report file, the path is an empty string and the info comes from the throwable or
     * nativePrimaryInfo instead.
     */
    private fun toCommonReport(event: WatcherEvent): CrashReport = when (event) {
        is WatcherEvent.JavaCrash -> CrashReport(
            path = event.reportFile?.absolutePath.orEmpty(),
            type = CrashType.JAVA,
            primaryInfo = event.reportFile?.let(::primaryInfo) ?: event.throwable.toPrimaryInfo(),
        )

        is WatcherEvent.NativeCrash -> CrashReport(
            path = event.reportFile?.absolutePath.orEmpty(),
            type = CrashType.NATIVE,
            primaryInfo = event.reportFile?.let(::primaryInfo) ?: nativePrimaryInfo(),
        )
    }

    /**
     * For example "com.app.MainKt$run$1" becomes "com.app.MainKt", then "MainKt", then "Main"; an
     * empty result becomes "Unknown".
     */
    private fun String.toDisplayStackClass(): String =
        substringBefore('$').substringAfterLast('.').removeSuffix("Kt").ifBlank { "Unknown" }

    private fun Throwable.toPrimaryInfo(): CrashPrimaryInfo {
        val appPackage = packageName
        val stack = stackTrace
        // Prefer a frame from the app's own package, then any non-framework frame, then any frame with a line.
        val frame = stack.firstOrNull {
            // A null or blank package skips this first tier entirely.
            it.lineNumber > 0 &&
                !appPackage.isNullOrBlank() &&
                it.className.startsWith("${appPackage}.")
        } ?: stack.firstOrNull { it.lineNumber > 0 && it.isUserFrame() }
        ?: stack.firstOrNull { it.lineNumber > 0 }
        ?: stack.lastOrNull()

        // An empty stack trace leaves line and stackClass null, and a last-resort frame without a
        // positive line still supplies its class.
        return CrashPrimaryInfo(
            exceptionClass = javaClass.name,
            line = frame?.lineNumber?.takeIf { it > 0 },
            stackClass = frame?.className?.toDisplayStackClass(),
        )
    }

    override fun capture(throwable: Throwable): CrashReport? =
        session?.capture(throwable)?.let(::toCommonReport)

    /**
     * True only when a session exists and it reports the deletion succeeded.
     */
    override fun delete(report: CrashReport): Boolean =
        session?.deleteReport(File(report.path)) == true

    /**
     * Evaluated on each access, so a flow taken before init stays empty.
     */
    override val events: Flow<CrashReport>
        get() = session?.events?.map { toCommonReport(it) } ?: emptyFlow()

    override fun init(
        platformContext: Any?,
        config: CrashConfig,
        onCrash: (suspend (CrashReport) -> Unit)?,
    ) {
        // Accepts an Application or any Context whose applicationContext is one; anything else
        // returns quietly and leaves every field unset.
        val application = (platformContext as? Application)
            ?: (platformContext as? Context)?.applicationContext as? Application
            ?: return
        packageName = application.packageName
        // Java and native reports go to separate "java" and "native" subdirectories under this
        // root, which defaults to filesDir/crash-handle.
        val directory = config.reportDirectoryPath
            ?.let(::File)
            ?: File(application.filesDir, "crash-handle")
        val javaConfig = config.toWatcherConfig(File(directory, "java"))
        val nativeConfig = config.toWatcherConfig(File(directory, "native"))

        // Both callbacks ignore a null file and do nothing when onCrash is null.
        session = Watcher.init(application)
            .native_(nativeConfig) { file ->
                file?.let { report ->
                    onCrash?.invoke(toCommonReport(report))
                }
            }
            .java(javaConfig) { file ->
                file?.let { report ->
                    onCrash?.invoke(toCommonReport(report))
                }
            }
    }

    override fun read(report: CrashReport): String? =
        session?.read(File(report.path))

    override fun reports(): List<CrashReport> =
        session?.reports()?.map(::toCommonReport).orEmpty()

    /**
     * Arguments are passed by position, so their order must match WatcherConfig's constructor.
     */
    private fun CrashConfig.toWatcherConfig(directory: File): WatcherConfig = WatcherConfig(
        directory,
        maxReports,
        retentionMillis,
        handlerTimeoutMillis,
    )
}
