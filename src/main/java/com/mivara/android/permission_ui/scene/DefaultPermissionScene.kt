/*
 * Implements a scene whose permissions come from the provider lambda, called anew on each read.
 */
package com.mivara.android.permission_ui.scene

class DefaultPermissionScene(
    override val tag: String,
    private val permissionProvider: () -> List<String>,
) : PermissionScene {
    override val permissions: List<String>
        get() = permissionProvider()
}
