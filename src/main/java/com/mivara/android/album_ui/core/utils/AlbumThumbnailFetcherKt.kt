/*
 * Hashes a string with SHA-256 into lowercase hex for cache file names.
 */
package com.mivara.android.album_ui.core.utils

import java.security.MessageDigest

/**
 * A negative byte prints as its unsigned form, so -1 gives "ff".
 */
private fun formatByteHex(b: Byte): CharSequence = "%02x".format(b)

internal fun String.toSha256(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hashBytes = digest.digest(toByteArray())
    // Thirty-two digest bytes always join into 64 characters.
    return hashBytes.joinToString(separator = "", transform = ::formatByteHex)
}
