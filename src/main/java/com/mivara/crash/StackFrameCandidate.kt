/*
 * One parsed stack frame, holding its qualified class name and an optional line number.
 */
package com.mivara.crash

internal data class StackFrameCandidate(
    val className: String,
    val line: Int?,
)
