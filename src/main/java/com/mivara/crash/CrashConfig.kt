/*
 * Holds crash-reporting settings with defaults, and construction throws when the report count,
 * retention or handler timeout is zero or negative.
 */
package com.mivara.crash

data class CrashConfig(
    val reportDirectoryPath: String? = null,
    val maxReports: Int = 20,
    val retentionMillis: Long = DEFAULT_RETENTION_MILLIS,
    val handlerTimeoutMillis: Long = DEFAULT_HANDLER_TIMEOUT_MILLIS,
) {
    init {
        require(maxReports > 0) { "maxReports must be > 0" }
        require(retentionMillis > 0L) { "retentionMillis must be > 0" }
        require(handlerTimeoutMillis > 0L) { "handlerTimeoutMillis must be > 0" }
    }

    companion object {
        /**
         * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
         */
        const val DEFAULT_RETENTION_MILLIS: Long = 7L * 24L * 60L * 60L * 1000L
        const val DEFAULT_HANDLER_TIMEOUT_MILLIS: Long = 3_000L
    }
}
