/*
 * Crash events a session publishes; both kinds may carry a null report file.
 */
package com.mivara.watcher.bean

import java.io.File

sealed interface WatcherEvent {
    data class JavaCrash(
        val reportFile: File?,
        val throwable: Throwable,
        val fatal: Boolean,
    ) : WatcherEvent

    data class NativeCrash(
        val reportFile: File?,
    ) : WatcherEvent
}
