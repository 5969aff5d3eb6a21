/*
 * Public entry point that forwards every call to the object returned by crashPlatform(), supplying
 * defaults for the context and config when watching starts.
 */
package com.mivara.crash

import kotlinx.coroutines.flow.Flow

object CrashHandle {
    val events: Flow<CrashReport> get() = crashPlatform().events

    fun watch(
        context: Any? = null,
        config: CrashConfig = CrashConfig(),
        onCrash: (suspend (CrashReport) -> Unit)?,
    ) {
        crashPlatform().init(
            platformContext = context,
            config = config,
            onCrash = onCrash,
        )
    }

    /**
     * This is a getter, not a stored value, so each read asks the platform again.
     */
    val reports: List<CrashReport> get() = crashPlatform().reports()

    fun delete(report: CrashReport): Boolean = crashPlatform().delete(report)

    fun read(report: CrashReport): String? = crashPlatform().read(report)

    fun capture(throwable: Throwable): CrashReport? = crashPlatform().capture(throwable)

}
