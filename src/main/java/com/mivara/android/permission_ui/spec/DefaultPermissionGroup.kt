/*
 * Data-class PermissionGroup whose minMatchCount defaults to DEFAULT_GROUP_MIN_MATCH_COUNT, which
 * is 2.
 */
package com.mivara.android.permission_ui.spec

data class DefaultPermissionGroup(
    override val tag: String,
    override val permissions: Set<Permission>,
    override val minMatchCount: Int = DEFAULT_GROUP_MIN_MATCH_COUNT,
) : PermissionGroup
