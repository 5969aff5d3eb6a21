package com.mivara.android.permission_ui.spec

interface PermissionGroup {
    val tag: String

    /**
     * As a Set, equal permissions collapse into a single entry.
     */
    val permissions: Set<Permission>

    // when group contains many permissions, how many minimum permission needs to be granted before continue
    val minMatchCount:Int
}
