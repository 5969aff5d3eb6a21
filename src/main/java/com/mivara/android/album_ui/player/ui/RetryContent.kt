/*
 * Composable that draws the fixed retry prompt text at 14sp; it sets up no click handling of its
 * own.
 */
package com.mivara.android.album_ui.player.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun retryContent(scope: BoxScope) {
    Text("点击重试", fontSize = 14.sp)
}
