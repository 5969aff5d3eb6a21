/*
 * Pairs a string tag with a list of permission name strings.
 */
package com.mivara.android.permission_ui.scene

interface PermissionScene {
    val tag: String
    val permissions: List<String>
}
