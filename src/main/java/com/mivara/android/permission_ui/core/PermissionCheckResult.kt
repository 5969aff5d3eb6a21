package com.mivara.android.permission_ui.core

data class PermissionCheckResult(
    val errorCode: Int = 0,
    val errorMessage: String = "",
    val results: List<PermissionResult> = emptyList()
) {
    /**
     * Reads errorCode only; the default 0 counts as nothing denied, whatever results hold.
     */
    fun hasDeniedPermission(): Boolean {
        return errorCode != 0
    }

    fun collectDeniedPermissions(): List<String> {
        return results.filterNot { it.granted }.map { it.permission }
    }
}
