/*
 * Declares the serializable navigation keys; Dialog is the only route, shown by PermissionIndex.
 */
package com.mivara.android.permission_ui.core.pages.permission

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface PermissionRoute : NavKey {
    @Serializable
    data object Dialog : PermissionRoute
}
