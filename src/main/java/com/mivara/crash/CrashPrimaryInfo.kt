/*
 * Summarizes a crash by its exception class and, when found, a source line and class.
 */
package com.mivara.crash

data class CrashPrimaryInfo(
    val exceptionClass: String,
    val line: Int?,
    val stackClass: String?,
)
