/*
 * Suspending callback type that receives a crash report file.
 */
package com.mivara.watcher.bean

import java.io.File

typealias SuspendCrashHandler = suspend (File) -> Unit
