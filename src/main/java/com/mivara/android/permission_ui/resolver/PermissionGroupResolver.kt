/*
 * Matches requested permission names against the predefined permission groups and decides whether
 * a denied popup must require every permission. resolveAnyOfGroups first filters the input through
 * PermissionUtils.safePermissions. It then keeps each group that has enough of its permissions
 * present and passes a per-SDK availability check. shouldRequireAllForDeniedPopup builds on that
 * result.
 */
package com.mivara.android.permission_ui.resolver

import android.os.Build
import com.mivara.android.permission_ui.spec.PermissionGroup
import com.mivara.android.permission_ui.spec.PermissionGroups
import com.mivara.android.permission_ui.spec.Permissions
import com.mivara.android.permission_ui.utils.PermissionUtils

internal object PermissionGroupResolver {

    fun resolveAnyOfGroups(permissions: Collection<String>): List<PermissionGroupMatch> {
        val safePermissions = PermissionUtils.safePermissions(permissions)
        if (safePermissions.isEmpty()) return emptyList()
        val permissionSet = safePermissions.toSet()
        // Result order follows PermissionGroups.all. A group with minMatchCount 2 that has only
        // one of its permissions in the input is dropped.
        return PermissionGroups.all.mapNotNull { group ->
            val matched = group.permissions
                .map { it.name }
                .filter { permissionSet.contains(it) }
                .toSet()
            if (matched.size >= group.minMatchCount && isGroupAvailableOnCurrentSystem(group, matched)) {
                PermissionGroupMatch(group, matched)
            } else {
                null
            }
        }
    }

    fun shouldRequireAllForDeniedPopup(permissions: Collection<String>): Boolean {
        val safePermissions = PermissionUtils.safePermissions(permissions)
        if (safePermissions.isEmpty()) return true
        val permissionSet = safePermissions.toSet()
        val groups = resolveAnyOfGroups(permissionSet)
        if (groups.size != 1) return true
        // False only when exactly one group matches and its matched set is the whole input set;
        // one extra permission outside that group makes it true.
        return groups.single().matchedPermissions != permissionSet
    }

    private fun isGroupAvailableOnCurrentSystem(
        group: PermissionGroup,
        matchedPermissions: Set<String>,
    ): Boolean {
        if (group.tag == PermissionGroups.locationGroup.tag) return true
        // Below UPSIDE_DOWN_CAKE, a non-location group whose matches include
        // READ_MEDIA_VISUAL_USER_SELECTED is rejected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true
        if (matchedPermissions.isEmpty()) return true
        return matchedPermissions.none { it == Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name }
    }
}
