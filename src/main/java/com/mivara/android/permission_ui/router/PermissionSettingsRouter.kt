package com.mivara.android.permission_ui.router

/**
 * This is a fixed Chinese literal, so it never follows the device locale.
 */
private val SETTINGS_FALLBACK_TOAST = "无法跳转到设置，请手动前往系统设置页面"
