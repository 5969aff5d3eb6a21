/*
 * Defaults for createMedia3AudioPlayer: no repeat, full volume, starts paused, handles audio
 * focus, seeks back 10 s and forward 30 s.
 */
package com.mivara.android.album_ui.player

import androidx.media3.common.Player

data class Media3AudioPlayerConfig(
    val repeatMode: Int = Player.REPEAT_MODE_OFF,
    val volume: Float = 1f,
    val playWhenReady: Boolean = false,
    val handleAudioFocus: Boolean = true,
    val seekBackIncrementMs: Long = 10_000L,
    val seekForwardIncrementMs: Long = 30_000L
)
