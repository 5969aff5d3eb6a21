package unnamed

import com.mivara.crash.CrashReport

/** The optional crash callback that CrashHandle.watch passes to CrashPlatformApi.init. */
typealias zn2 = (suspend (CrashReport) -> Unit)?
