package com.mivara.android.permission_ui

/**
 * These constants are private to this file, so only code in this file can read them.
 */
private const val PERMISSION_PREFS_NAME = "dcf_permission_state"

private const val KEY_GRANTED_PREFIX = "granted_"

private const val SETTINGS_FALLBACK_TOAST = "无法跳转到设置，请手动前往系统设置页面"
