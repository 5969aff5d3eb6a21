/*
 * Permission summary: an error code, a message and per-permission results, with helpers that read
 * the code and the denied entries.
 */
package com.mivara.android.permission_ui.core

import com.mivara.android.permission_ui.utils.PermissionUtils

data class PermissionCheckResult(
    val errorCode: Int = 0,
    val errorMessage: String = "",
    val results: List<PermissionResult> = emptyList()
) {
    /**
     * Any code other than ERROR_CODE_ALL_GRANTED counts as denied, including canceled and unknown
     * results.
     */
    fun hasDeniedPermission(): Boolean {
        return errorCode != PermissionUtils.ERROR_CODE_ALL_GRANTED
    }

    /**
     * Keeps the order of results; an empty results list yields an empty list whatever the error
     * code.
     */
    fun collectDeniedPermissions(): List<String> {
        return results.filterNot { it.granted }.map { it.permission }
    }
}
