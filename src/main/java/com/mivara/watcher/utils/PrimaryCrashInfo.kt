/*
 * Carries a crash's exception class and the chosen frame's line and class.
 */
package com.mivara.watcher.utils

internal data class PrimaryCrashInfo(
    val exceptionClass: String,
    val line: Int?,
    val stackClass: String?,
)
