/*
 * Kinds of crash that a report can be tagged with.
 */
package com.mivara.crash

enum class CrashType {
    JAVA,
    NATIVE,
    KOTLIN_NATIVE,
}
