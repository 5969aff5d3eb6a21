package com.mivara.android.permission_ui.spec

/**
 * Implementations are kept in Sets, so equals and hashCode decide duplicates.
 */
interface Permission {
    val name: String

    // if user denied, whether or not to show the prompt
    val deniedGuideMode: PermissionPromptMode

    // permission short desc
    val label: String

    // permission detail desc
    val desc: String
}
