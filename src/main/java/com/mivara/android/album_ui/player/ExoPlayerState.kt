/*
 * An immutable snapshot of an ExoPlayer's playback, position, buffering, volume, video size and
 * error, with idle, zero and unknown defaults before any update.
 */
package com.mivara.android.album_ui.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

data class ExoPlayerState(
    val mediaId: String? = null,
    val playbackState: Int = Player.STATE_IDLE,
    val isPlaying: Boolean = false,
    val playWhenReady: Boolean = false,
    val currentPositionMs: Long = 0L,
    val bufferedPositionMs: Long = 0L,
    val durationMs: Long = 0L,
    val bufferedPercentage: Int = 0,
    val hasRenderedFirstFrame: Boolean = false,
    val volume: Float = 0f,
    val videoSize: VideoSize = VideoSize.UNKNOWN,
    val error: PlaybackException? = null
) {
    /**
     * Derived from playbackState alone, so it always agrees with it.
     */
    val isBuffering: Boolean
        get() = playbackState == Player.STATE_BUFFERING

    val isEnded: Boolean
        get() = playbackState == Player.STATE_ENDED
}
