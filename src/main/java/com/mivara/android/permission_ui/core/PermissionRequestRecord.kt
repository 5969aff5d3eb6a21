/*
 * Carries one permission request's settings plus a callback list and a one-shot flag, both guarded
 * by the record's own lock; peek copies the callbacks, and drain copies then clears them, so
 * callbacks taken by one drain do not come back in the next.
 */
package com.mivara.android.permission_ui.core

internal data class PermissionRequestRecord(
    val signature: String,
    val permissions: List<String>,
    val extraMessage: String?,
    val requireAll: Boolean,
    val treatPartialMediaAsGranted: Boolean,
    val showDeniedDialog: Boolean = true,
    val launchMode: PermissionDialogLaunchMode = PermissionDialogLaunchMode.Request,
    val displayPermissions: List<String> = emptyList()
) {
    /**
     * Body properties are left out of equals, hashCode and copy, so a copied record starts with no
     * callbacks and the flag unset.
     */
    private val callbacks = mutableListOf<PermissionRequestCallback>()
    private var previewResultDispatched = false

    @Synchronized
    fun addCallback(callback: PermissionRequestCallback?) {
        if (callback != null) {
            callbacks += callback
        }
    }

    @Synchronized
    fun peekCallbacks(): List<PermissionRequestCallback> = callbacks.toList()

    @Synchronized
    fun drainCallbacks(): List<PermissionRequestCallback> {
        val pending = callbacks.toList()
        callbacks.clear()
        return pending
    }

    fun markPreviewResultDispatched(): Boolean {
        // Returns true for the first caller only; check and set share one lock, so two threads
        // cannot both get true.
        synchronized(this) {
            if (previewResultDispatched) {
                return false
            }
            previewResultDispatched = true
            return true
        }
    }
}
