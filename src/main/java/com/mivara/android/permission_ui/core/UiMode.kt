/*
 * Enumerates three internal UI modes: Pre, Settings and Denied.
 */
package com.mivara.android.permission_ui.core

internal enum class UiMode {
    Pre,
    Settings,
    Denied
}
