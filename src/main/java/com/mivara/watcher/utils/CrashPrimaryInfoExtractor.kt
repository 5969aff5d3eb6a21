/*
 * Reduces a throwable to its exception class plus one stack frame chosen to locate the crash. The
 * frame is reported as a positive line number and a short class name. extract searches the trace
 * in preference order, and isUserFrame drops frames from the listed library and watcher prefixes.
 * toDisplayClassName then shortens the chosen frame's class.
 */
package com.mivara.watcher.utils

internal object CrashPrimaryInfoExtractor {

    private val ignoredPrefixes = listOf(
        "android.",
        "androidx.",
        "java.",
        "javax.",
        "kotlin.",
        "kotlinx.",
        "com.mivara.watcher.",
    )

    fun extract(throwable: Throwable, appPackage: String): PrimaryCrashInfo {
        val stackTrace = throwable.stackTrace
        // Prefer a frame from the app package, then any non-framework frame, then any frame with a line number.
        val selectedElement = stackTrace.firstOrNull {
            it.lineNumber > 0 && it.className.startsWith("$appPackage.")
        } ?: stackTrace.firstOrNull {
            it.lineNumber > 0 && it.isUserFrame()
        } ?: stackTrace.firstOrNull {
            it.lineNumber > 0
        } ?: stackTrace.lastOrNull()

        // When no frame has a positive line number the last frame is used and line becomes null;
        // an empty trace leaves both line and stackClass null.
        return PrimaryCrashInfo(
            exceptionClass = throwable::class.java.name,
            line = selectedElement?.lineNumber?.takeIf { it > 0 },
            stackClass = selectedElement?.className?.toDisplayClassName(),
        )
    }

    private fun StackTraceElement.isUserFrame(): Boolean {
        return ignoredPrefixes.none { prefix -> className.startsWith(prefix) }
    }

    private fun String.toDisplayClassName(): String {
        // Example: "com.app.MainActivityKt$onCreate$1" becomes "com.app.MainActivityKt", then
        // "MainActivityKt", then "MainActivity"; a blank result turns into "Unknown".
        val topLevelName = substringBefore('$')
        val simpleName = topLevelName.substringAfterLast('.', topLevelName)
            .removeSuffix("Kt")
        return simpleName.ifBlank { "Unknown" }
    }
}
