/*
 * Hosts the permission reminder in a Navigation 3 display whose back stack holds only the dialog
 * route, passing the caller's state and both click callbacks straight to PermissionScreen with the
 * animator package's transitions and entry decorators.
 */
package com.mivara.android.permission_ui.core.pages.permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import com.mivara.android.permission_ui.core.animator.permissionPopTransitionSpec
import com.mivara.android.permission_ui.core.animator.permissionPredictivePopTransitionSpec
import com.mivara.android.permission_ui.core.animator.permissionTransitionSpec
import com.mivara.android.permission_ui.core.animator.rememberPermissionNavEntryDecorators

@Composable
fun PermissionIndex(
    state: PermissionDialogUiState,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
) {
    // Remembered so recompositions reuse one back stack, seeded with Dialog; nothing here pushes
    // or pops keys.
    val backStack = remember { mutableStateListOf<NavKey>(PermissionRoute.Dialog) }
    // onBack calls onPositiveClick, so a system back gesture acts like the positive button.
    NavDisplay(
        backStack = backStack,
        entryDecorators = rememberPermissionNavEntryDecorators(),
        onBack = onPositiveClick,
        transitionSpec = permissionTransitionSpec(),
        popTransitionSpec = permissionPopTransitionSpec(),
        predictivePopTransitionSpec = permissionPredictivePopTransitionSpec(),
        entryProvider = entryProvider {
            // 弹框
            entry<PermissionRoute.Dialog> {
                PermissionScreen(
                    state = state,
                    onPositiveClick = onPositiveClick,
                    onNegativeClick = onNegativeClick,
                )
            }
        },
    )
}
