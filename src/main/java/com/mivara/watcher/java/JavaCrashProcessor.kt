/*
 * Writes a Java crash report through CrashReportStore, passes the written file to an optional
 * suspend handler, then calls the store's clean. The remaining public methods pass straight
 * through to the same store.
 */
package com.mivara.watcher.java

import android.content.Context
import android.util.Log
import com.mivara.watcher.bean.WatcherConfig
import com.mivara.watcher.utils.CrashReportStore
import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

internal class JavaCrashProcessor(
    context: Context,
    private val config: WatcherConfig,
    private val handler: (suspend (File) -> Unit)?
) {
  private val store = CrashReportStore(context, config)

  fun capture(
      throwable: Throwable,
      thread: Thread,
      fatal: Boolean,
      metadata: Map<String, String>
  ): File? {
    // A null result means no report was written, so neither the handler nor anything file-specific
    // runs.
    val reportFile = store.writeJavaReport(throwable, thread, fatal, metadata)
    // The handler runs on the calling thread and finishes before clean is called.
    reportFile?.let(::runHandler)
    store.clean()
    return reportFile
  }

  fun clean() = store.clean()

  fun clear() = store.clear()

  fun delete(report: File): Boolean = store.delete(report)

  fun read(report: File): String? = store.read(report)

  fun reports(): List<File> = store.reports()

  private fun runHandler(reportFile: File) {
    val currentHandler = handler ?: return
    // runBlocking holds the crashing thread until the handler returns or the timeout expires; a
    // timeout or handler exception is caught here and logged, so capture still returns the file.
    runCatching {
          runBlocking {
            withTimeout(config.handlerTimeoutMillis.milliseconds) { currentHandler(reportFile) }
          }
        }
        .onFailure { Log.e(TAG, "Suspend crash handler failed", it) }
  }

  private companion object {
    const val TAG = "Watcher"
  }
}
