/*
 * Data-class Permission; deniedGuideMode defaults to Always, so skipping it needs named arguments.
 */
package com.mivara.android.permission_ui.spec

data class DefaultPermission(
    override val name: String,
    override val deniedGuideMode: PermissionPromptMode = PermissionPromptMode.Always,
    override val label: String,
    override val desc: String,
) : Permission
