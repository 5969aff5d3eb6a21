/*
 * Loads the native library once, on first use of the object, and checks that result before every
 * native call.
 */
package com.mivara.watcher.native_

import android.util.Log

/** JNI bridge to the `watcher_native` library. */
internal object NativeCrashBridge {

  private const val TAG = "WatcherNative"

  /**
   * A load failure is logged rather than rethrown, so install then reports false and uninstall
   * does nothing.
   */
  private val loaded: Boolean =
      try {
        System.loadLibrary("watcher_native")
        true
      } catch (throwable: Throwable) {
        Log.e(TAG, "Failed to load watcher_native", throwable)
        false
      }

  fun install(reportDirectory: String, release: String, environment: String): Boolean {
    if (!loaded) return false
    return try {
      // Errors thrown across JNI are logged and reported as a failed install.
      nativeInstall(reportDirectory, release, environment)
    } catch (throwable: Throwable) {
      Log.e(TAG, "nativeInstall failed", throwable)
      false
    }
  }

  fun uninstall() {
    if (!loaded) return
    // Failures during uninstall are dropped without logging.
    runCatching { nativeUninstall() }
  }

  @JvmStatic
  private external fun nativeInstall(
      reportDirectory: String,
      release: String,
      environment: String
  ): Boolean

  @JvmStatic private external fun nativeUninstall()
}
