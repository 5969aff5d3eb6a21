/*
 * Binds the platform abstraction to the Android implementation object.
 */
package com.mivara.crash

internal fun crashPlatform(): CrashPlatformApi = AndroidCrashPlatform
