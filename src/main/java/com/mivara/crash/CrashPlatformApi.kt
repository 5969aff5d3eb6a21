/*
 * Lists the operations the public facade forwards to, so each platform supplies one implementing
 * object.
 */
package com.mivara.crash

import kotlinx.coroutines.flow.Flow

internal interface CrashPlatformApi {
    val events: Flow<CrashReport>

    fun init(
        platformContext: Any?,
        config: CrashConfig,
        onCrash: (suspend (CrashReport) -> Unit)?,
    )

    fun reports(): List<CrashReport>

    fun delete(report: CrashReport): Boolean

    fun read(report: CrashReport): String?

    fun capture(throwable: Throwable): CrashReport?
}
