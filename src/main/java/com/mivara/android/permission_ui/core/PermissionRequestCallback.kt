/*
 * Receives a request's PermissionCheckResult; callers can pass a lambda.
 */
package com.mivara.android.permission_ui.core

fun interface PermissionRequestCallback {
    fun onResult(result: PermissionCheckResult)
}
