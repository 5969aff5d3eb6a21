/*
 * Module-internal minMatchCount default for DefaultPermissionGroup; JVM facade class named
 * PermissionGroupKt.
 */
@file:JvmName("PermissionGroupKt")

package com.mivara.android.permission_ui.spec

internal const val DEFAULT_GROUP_MIN_MATCH_COUNT = 2
