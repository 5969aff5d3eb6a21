/*
 * Values for Permission.deniedGuideMode; DefaultPermission picks Always unless told otherwise.
 */
package com.mivara.android.permission_ui.spec

enum class PermissionPromptMode {
    Once, Always, None
}
