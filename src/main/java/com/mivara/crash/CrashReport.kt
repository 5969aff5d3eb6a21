/*
 * Pairs a stored report path with its crash kind and summary.
 */
package com.mivara.crash

data class CrashReport(
    val path: String,
    val type: CrashType,
    val primaryInfo: CrashPrimaryInfo,
)
