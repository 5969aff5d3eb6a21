/*
 * Report settings with defaults; the init block rejects a zero or negative limit by throwing
 * IllegalArgumentException during construction.
 */
package com.mivara.watcher.bean

import java.io.File

data class WatcherConfig @JvmOverloads constructor(
    val reportDirectory: File? = null,
    val maxReports: Int = 20,
    val retentionMillis: Long = DEFAULT_RETENTION_MILLIS,
    val handlerTimeoutMillis: Long = DEFAULT_HANDLER_TIMEOUT_MILLIS,
    val metadataProvider: MetadataProvider? = null,
) {
    init {
        require(maxReports > 0) { "maxReports must be > 0" }
        require(retentionMillis > 0) { "retentionMillis must be > 0" }
        require(handlerTimeoutMillis > 0) { "handlerTimeoutMillis must be > 0" }
    }

    companion object {
        /**
         * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
         */
        const val DEFAULT_RETENTION_MILLIS = 7L * 24L * 60L * 60L * 1000L
        const val DEFAULT_HANDLER_TIMEOUT_MILLIS = 3_000L
    }
}
