/*
 * Pairs a permission group with the input permission names found in it.
 */
package com.mivara.android.permission_ui.resolver

import com.mivara.android.permission_ui.spec.PermissionGroup

internal data class PermissionGroupMatch(
    val group: PermissionGroup,
    val matchedPermissions: Set<String>,
)
