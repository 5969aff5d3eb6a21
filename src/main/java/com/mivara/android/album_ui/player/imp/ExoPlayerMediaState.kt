/*
 * Per-item playback snapshot; position starts at zero with no frame or error, and volume must
 * always be supplied.
 */
package com.mivara.android.album_ui.player.imp

import androidx.media3.common.PlaybackException

data class ExoPlayerMediaState(
    val mediaId: String,
    val url: String,
    val currentPositionMs: Long = 0L,
    val hasRenderedFirstFrame: Boolean = false,
    val error: PlaybackException? = null,
    val volume: Float,
    val lastAudibleVolume: Float? = null
)
