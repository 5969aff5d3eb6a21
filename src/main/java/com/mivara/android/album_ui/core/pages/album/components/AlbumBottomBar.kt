package com.mivara.android.album_ui.core.pages.album.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The album page's bottom bar: the camera button (only when a type may be captured) and the
 * confirm button, which is disabled while nothing is selected.
 */
@Composable
fun AlbumBottomBar(
    confirmText: String,
    isConfirmEnabled: Boolean,
    showCamera: Boolean,
    onConfirmClick: () -> Unit,
    onCameraClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showCamera) {
            OutlinedButton(onClick = onCameraClick) {
                Text("相机", color = Color.White)
            }
        }
        Button(onClick = onConfirmClick, enabled = isConfirmEnabled) {
            Text(confirmText)
        }
    }
}
