package unnamed

import com.mivara.crash.CrashReport
import kotlinx.coroutines.flow.Flow

/** The crash report stream type of CrashHandle.events and CrashPlatformApi.events. */
typealias xe2 = Flow<CrashReport>
