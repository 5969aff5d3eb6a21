/*
 * Thread.UncaughtExceptionHandler that records a crash through capture and then forwards it to the
 * previous handler, ending the process when there is none.
 */
package com.mivara.watcher.java

import android.os.Process
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

internal class WatcherUncaughtExceptionHandler(
    private val previousHandler: () -> Thread.UncaughtExceptionHandler?,
    private val capture: (Throwable, Thread) -> Unit
) : Thread.UncaughtExceptionHandler {

  private val handling = AtomicBoolean(false)

  override fun uncaughtException(thread: Thread, throwable: Throwable) {
    // A second exception arriving while one is being handled, on any thread, returns at once
    // without capture or forwarding.
    if (!handling.compareAndSet(false, true)) {
      return
    }
    try {
      try {
        capture(throwable, thread)
      } catch (e: Throwable) {
        Log.e(TAG, "Failed to capture uncaught exception", e)
      }
    } finally {
      // Always hand over to the previous handler, or kill the process if there is none.
      try {
        previousHandler()?.uncaughtException(thread, throwable)
            ?: Process.killProcess(Process.myPid())
      } finally {
        // Reset only after forwarding so the guard covers the whole handoff.
        handling.set(false)
      }
    }
  }

  private companion object {
    const val TAG = "Watcher"
  }
}
