package com.mivara.crash

import unnamed.xe2
import unnamed.zn2

/**
 * Each CrashHandle member forwards to its matching member here, with arguments unchanged.
 */
internal interface CrashPlatformApi {
    val events: xe2

    fun init(
        platformContext: Any?,
        config: CrashConfig,
        onCrash: zn2,
    )

    fun reports(): List<CrashReport>

    fun delete(report: CrashReport): Boolean

    fun read(report: CrashReport): String?

    fun capture(throwable: Throwable): CrashReport?
}
