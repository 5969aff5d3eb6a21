/*
 * Outcome of opening settings; openAppSettings sets both flags to the router's Boolean and adds a
 * user-facing message.
 */
package com.mivara.android.permission_ui.core

data class OpenAppSettingsResult(
    val success: Boolean,
    val openedSettings: Boolean,
    val message: String
)
