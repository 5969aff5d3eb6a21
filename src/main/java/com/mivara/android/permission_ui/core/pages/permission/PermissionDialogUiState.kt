package com.mivara.android.permission_ui.core.pages.permission

import android.graphics.drawable.Drawable

/**
 * 权限提醒面板状态
 */
data class PermissionDialogUiState(
    val visible: Boolean = false,
    val title: String = "",
    val appName: String = "",
    val appIcon: Drawable? = null,
    val message: String = "",
    val negativeText: String = "",
    val positiveText: String = "",
)
