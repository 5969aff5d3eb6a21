/*
 * Holds player frame options: by default every bottom info item is enabled, keepBottomInfoVisible
 * is off and the center playback button is shown.
 */
package com.mivara.android.album_ui.player.ui

data class ExoPlayerFrameConfig(
    val enableBottomInfo: Set<ExoPlayerFrameBottomInfo> = ExoPlayerFrameBottomInfo.entries.toSet(),
    val keepBottomInfoVisible: Boolean = false,
    val showCenterPlaybackButton: Boolean = true,
)
