/*
 * Links Java and native crash reporting for one Application. java() stores the Java config and
 * handler, configures NativeCrashDelegate with a callback, and installs the default uncaught
 * exception handler once. Uncaught crashes (fatal) and capture() calls (non-fatal) both go through
 * captureInternal, which writes through a JavaCrashProcessor and emits a JavaCrash event. Listing,
 * reading, deleting and clearing act on the Java processor and then the native delegate.
 * nativeConfig is passed to configure only inside java(), so native_ must run before java() for
 * its config to reach the delegate.
 */
package com.mivara.watcher.bean

import android.app.Application
import com.mivara.watcher.java.JavaCrashProcessor
import com.mivara.watcher.java.WatcherUncaughtExceptionHandler
import com.mivara.watcher.native_.NativeCrashDelegate
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WatcherSession internal constructor(application: Application) {
    private var application: Application = application
    private val lock = Any()
    private val installed = AtomicBoolean(false)
    /**
     * With 16 extra slots and DROP_OLDEST, tryEmit never fails. A collector that falls more than
     * 16 events behind loses the oldest events, and events emitted with no collector are not kept.
     */
    private val mutableEvents = MutableSharedFlow<WatcherEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<WatcherEvent> = mutableEvents.asSharedFlow()

    /**
     * Holds whatever default handler existed at install time; the uncaught handler reads it
     * through a lambda each time.
     */
    @Volatile
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    @Volatile
    private var javaHandler: SuspendCrashHandler? = null

    @Volatile
    private var nativeHandler: SuspendCrashHandler? = null

    @Volatile
    private var javaConfig: WatcherConfig = WatcherConfig()

    @Volatile
    private var nativeConfig: WatcherConfig = WatcherConfig()

    /**
     * Uncaught exceptions are captured as fatal with no metadata; the resulting file is discarded.
     */
    private val uncaughtHandler = WatcherUncaughtExceptionHandler(
        previousHandler = { previousHandler },
        capture = { throwable: Throwable, thread: Thread ->
            captureInternal(
                throwable = throwable,
                thread = thread,
                fatal = true,
                metadata = emptyMap(),
            )
            Unit
        },
    )

    fun java(
        config: WatcherConfig,
        handler: SuspendCrashHandler,
    ): WatcherSession {
        javaConfig = config
        javaHandler = handler
        // nativeHandler is read when the callback runs, so a handler set later still gets called.
        // The NativeCrash event is emitted before that handler runs.
        NativeCrashDelegate.configure(
            application = application,
            config = nativeConfig,
        ) { file ->
            mutableEvents.tryEmit(WatcherEvent.NativeCrash(file))
            nativeHandler?.invoke(file)
        }
        installJavaHandler()
        return this
    }

    fun native_(
        config: WatcherConfig,
        handler: SuspendCrashHandler,
    ): WatcherSession {
        nativeConfig = config
        nativeHandler = handler
        return this
    }

    fun capture(
        throwable: Throwable,
        thread: Thread = Thread.currentThread(),
        metadata: Map<String, String> = emptyMap(),
    ): File? {
        return captureInternal(
            throwable = throwable,
            thread = thread,
            fatal = false,
            metadata = metadata,
        )
    }

    private fun captureInternal(
        throwable: Throwable,
        thread: Thread,
        fatal: Boolean,
        metadata: Map<String, String>,
    ): File? {
        val file = processor().capture(
            throwable = throwable,
            thread = thread,
            fatal = fatal,
            metadata = metadata,
        )
        // The tryEmit result is ignored; the file is returned whether or not the event was
        // emitted.
        mutableEvents.tryEmit(
            WatcherEvent.JavaCrash(
                reportFile = file,
                throwable = throwable,
                fatal = fatal,
            )
        )
        return file
    }

    fun reports(): List<File> {
        // Java and native reports merged into one list, newest first; for example, files modified
        // at 200 and 100 come back as 200 then 100.
        return (processor().reports() + NativeCrashDelegate.reports())
            .sortedByDescending { it.lastModified() }
    }

    fun read(report: File): String? {
        // The native delegate is only asked when the Java processor returns null.
        return processor().read(report) ?: NativeCrashDelegate.read(report)
    }

    fun deleteReport(report: File): Boolean {
        // Because || short-circuits, the native delete runs only when the Java delete returns
        // false.
        return processor().delete(report) || NativeCrashDelegate.delete(report)
    }

    fun clear() {
        processor().clear()
        NativeCrashDelegate.clear()
    }
    
    fun cleanReports() {
        processor().clean()
        NativeCrashDelegate.clean()
    }

    private fun installJavaHandler() {
        synchronized(lock) {
            // compareAndSet makes the install happen once per session, so repeated java() calls
            // never save this session's own handler as the previous one.
            if (installed.compareAndSet(false, true)) {
                previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
            }
        }
    }

    /**
     * A new processor is built on every call, so it always sees the latest config, handler and
     * Application.
     */
    private fun processor(): JavaCrashProcessor {
        return JavaCrashProcessor(
            context = application,
            config = javaConfig,
            handler = javaHandler,
        )
    }

    /**
     * Later processor() calls and java() calls use the new Application; the installed uncaught
     * handler stays in place.
     */
    internal fun attach(application: Application) {
        this.application = application
    }
}
