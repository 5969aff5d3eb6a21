package com.mivara.android.album_ui.player.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import unnamed.yc6

/**
 * Draws only the prompt text; this composable attaches no click handling of its own.
 */
@Composable
fun retryContent(scope: yc6) {
    Text("点击重试", fontSize = 14.sp)
}
