/*
 * Process-wide entry point that keeps a single WatcherSession and forwards every report call to
 * it. init resolves an Application from the given context, then under a lock reuses the existing
 * session with that Application or creates the first one. The remaining methods read the volatile
 * session, so before init they return null, an empty list or false, or do nothing.
 */
package com.mivara.watcher

import android.app.Application
import android.content.Context
import com.mivara.watcher.bean.WatcherSession
import java.io.File

object Watcher {
    private val lock = Any()

    @Volatile
    private var activeSession: WatcherSession? = null

    @JvmStatic
    fun init(context: Context): WatcherSession {
        // The application context is tried first, then the context itself; any other context makes
        // error throw IllegalStateException.
        val application = context.applicationContext as? Application
            ?: context as? Application
            ?: error("Watcher requires an Application context")
        // The lock makes concurrent init calls agree on one session: a later caller keeps it and
        // only swaps in its Application.
        return synchronized(lock) {
            activeSession?.also {
                it.attach(application)
            } ?: WatcherSession(application).also {
                activeSession = it
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun capture(
        throwable: Throwable,
        thread: Thread = Thread.currentThread(),
        metadata: Map<String, String> = emptyMap(),
    ): File? {
        return activeSession?.capture(
            throwable = throwable,
            thread = thread,
            metadata = metadata,
        )
    }

    @JvmStatic
    fun reports(): List<File> {
        return activeSession?.reports().orEmpty()
    }

    @JvmStatic
    fun read(report: File): String? {
        return activeSession?.read(report)
    }

    @JvmStatic
    fun delete(report: File): Boolean {
        // Same result as deleteReport.
        return deleteReport(report)
    }

    @JvmStatic
    fun deleteReport(report: File): Boolean {
        // With no session the left side is null, and null == true gives false.
        return activeSession?.deleteReport(report) == true
    }

    @JvmStatic
    fun clear() {
        activeSession?.clear()
    }
    
    @JvmStatic
    fun cleanReports() {
        activeSession?.cleanReports()
    }
}
