/*
 * Holds controller settings; by default playback doesn't auto-start, never loops, pauses when the
 * lifecycle stops and doesn't resume on start.
 */
package com.mivara.android.album_ui.player.imp

import com.mivara.android.album_ui.player.ExoPlayerConfig
import androidx.media3.datasource.DataSource

data class ExoPlayerControllerConfig(
    val autoPlay: Boolean = false,
    val autoLoop: Boolean = false,
    val playerConfig: ExoPlayerConfig = ExoPlayerConfig(),
    val dataSourceFactory: DataSource.Factory? = null,
    val pauseWhenLifecycleStopped: Boolean = true,
    val resumeWhenLifecycleStarted: Boolean = false
)
