/*
 * Dialog modes; the service picks Settings or Denied for denied-permission dialogs.
 */
package com.mivara.android.permission_ui.core

enum class PermissionDialogLaunchMode {
    Request,
    Settings,
    Denied,
}
