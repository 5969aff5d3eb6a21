/*
 * Pairs one permission name with whether it ended up granted.
 */
package com.mivara.android.permission_ui.core

data class PermissionResult(
    val permission: String,
    val granted: Boolean
)
