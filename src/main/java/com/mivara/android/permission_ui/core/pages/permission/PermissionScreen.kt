/*
 * Chooses what the dialog route draws: a full-size transparent Surface while the state is hidden,
 * otherwise PermissionDialogPanel with the state and both callbacks.
 */
package com.mivara.android.permission_ui.core.pages.permission

import androidx.compose.runtime.Composable
import com.mivara.android.permission_ui.core.pages.permission.components.PermissionDialogPanel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun PermissionScreen(
    state: PermissionDialogUiState,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
) {
    if (!state.visible) {
        // 不可见时只渲染一个空内容的容器
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Transparent,
            content = {},
        )
        // Returning early means a hidden state never composes the panel or shows its buttons.
        return
    }
    PermissionDialogPanel(
        state = state,
        onPositiveClick = onPositiveClick,
        onNegativeClick = onNegativeClick,
    )
}
