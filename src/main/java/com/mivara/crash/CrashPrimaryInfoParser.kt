/*
 * Turns a crash's exception class and stack-trace text into a short summary. Each trace line is
 * tried first as a JVM-style frame, then as a kfun frame. Frames are filtered, one is chosen by
 * preference, and its name is cut down to a simple class name. Native crashes skip parsing and get
 * only a class label.
 */
package com.mivara.crash

/**
 * For "at com.app.Foo.bar(Foo.kt:42)", group 1 is "com.app.Foo" and group 2 is "42". "(Unknown
 * Source)" has no colon, so it fails to match.
 */
private val stackFrameRegex =
    Regex("""([A-Za-z_$][\w.$]*)\.[\w$<>]+\([^():]+:(\d+)\)""")

/**
 * The file position is optional, so a kfun frame without one yields a null line.
 */
private val kotlinNativeFrameRegex =
    Regex("""at\s+kfun:([^\s#]+)(?:#[^\s(]+)?(?:\s+\([^():]+:(\d+)\))?""")

private val ignoredStackPrefixes = listOf(
    "android.",
    "androidx.",
    "java.",
    "javax.",
    "kotlin.",
    "kotlinx.",
    "platform.",
    "org.jetbrains.",
    "com.mivara.crash.",
)

internal fun createPrimaryInfo(
    exceptionClass: String,
    stackTrace: String,
    appPackageName: String? = null,
): CrashPrimaryInfo {
    // Frames with a null or positive line survive, so a ":0" position is dropped.
    val candidate = stackTrace
        .lineSequence()
        .mapNotNull(::parseStackFrame)
        .filter { it.line == null || it.line > 0 }
        .toList()

    // Prefer a frame from the app package, then the first non-framework frame, then any frame.
    val selected =
        candidate.firstOrNull { frame ->
            appPackageName != null &&
                appPackageName.isNotBlank() &&
                frame.className.startsWith("$appPackageName.")
        }
            ?: candidate.firstOrNull { frame ->
                ignoredStackPrefixes.none { prefix -> frame.className.startsWith(prefix) }
            }
            ?: candidate.firstOrNull()
    // A blank class name becomes "Unknown", and when no frame is selected, the line and class stay
    // null.
    return CrashPrimaryInfo(
        exceptionClass = exceptionClass.ifBlank { "Unknown" },
        line = selected?.line,
        stackClass = selected?.className?.toDisplayClassName(),
    )
}

internal fun nativePrimaryInfo(
    exceptionClass: String = "NativeCrash",
): CrashPrimaryInfo {
    return CrashPrimaryInfo(
        exceptionClass = exceptionClass.ifBlank { "NativeCrash" },
        line = null,
        stackClass = null,
    )
}

private fun parseStackFrame(line: String): StackFrameCandidate? {
    stackFrameRegex.find(line)?.let { match ->
        return StackFrameCandidate(
            className = match.groupValues[1],
            line = match.groupValues[2].toIntOrNull(),
        )
    }

    kotlinNativeFrameRegex.find(line)?.let { match ->
        return StackFrameCandidate(
            className = match.groupValues[1],
            line = match.groupValues[2].toIntOrNull(),
        )
    }

    return null
}

// Reduces a frame's qualified name to its simple class name, dropping member, nested-class and file-facade parts.
private fun String.toDisplayClassName(): String =
    removePrefix("kfun:")
        .substringBefore('#')
        .substringBefore('$')
        .substringAfterLast('.')
        .removeSuffix("Kt")
        .ifBlank { "Unknown" }
