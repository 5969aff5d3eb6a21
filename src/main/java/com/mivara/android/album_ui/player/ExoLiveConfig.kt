/*
 * Holds optional live-stream latency and playback-speed limits and converts them to a Media3
 * LiveConfiguration. Construction rejects negative offsets, non-positive speeds and any minimum
 * above its maximum. A null field means unset: it is skipped both in the checks and in the
 * conversion.
 */
package com.mivara.android.album_ui.player

import androidx.media3.common.MediaItem

data class ExoLiveConfig(
    val targetOffsetMs: Long? = null,
    val minOffsetMs: Long? = null,
    val maxOffsetMs: Long? = null,
    val minPlaybackSpeed: Float? = null,
    val maxPlaybackSpeed: Float? = null
) {

    init {
        if (targetOffsetMs != null && targetOffsetMs < 0L) {
            throw IllegalArgumentException("直播目标延迟不能小于 0。")
        }
        if (minOffsetMs != null && minOffsetMs < 0L) {
            throw IllegalArgumentException("直播最小延迟不能小于 0。")
        }
        if (maxOffsetMs != null && maxOffsetMs < 0L) {
            throw IllegalArgumentException("直播最大延迟不能小于 0。")
        }

        if (minOffsetMs != null && maxOffsetMs != null && minOffsetMs > maxOffsetMs) {
            throw IllegalArgumentException("直播最小延迟不能大于最大延迟。")
        }
        // Writing !(x > 0f) instead of x <= 0f also rejects NaN, because every comparison with NaN
        // is false.
        if (minPlaybackSpeed != null && !(minPlaybackSpeed > 0f)) {
            throw IllegalArgumentException("直播最小播放速度必须大于 0。")
        }
        if (maxPlaybackSpeed != null && !(maxPlaybackSpeed > 0f)) {
            throw IllegalArgumentException("直播最大播放速度必须大于 0。")
        }
        // NaN can't reach this check, since the two checks above reject it, so the negation only
        // catches a real min above max, e.g. 1.5f with 1.0f.
        if (minPlaybackSpeed != null && maxPlaybackSpeed != null && !(minPlaybackSpeed <= maxPlaybackSpeed)) {
            throw IllegalArgumentException("直播最小播放速度不能大于最大播放速度。")
        }
    }

    /**
     * Only non-null fields call a setter, so an all-null ExoLiveConfig() yields a configuration
     * holding the builder's defaults.
     */
    fun toMedia3LiveConfiguration(): MediaItem.LiveConfiguration {
        return MediaItem.LiveConfiguration.Builder().apply {
            targetOffsetMs?.let { setTargetOffsetMs(it) }
            minOffsetMs?.let { setMinOffsetMs(it) }
            maxOffsetMs?.let { setMaxOffsetMs(it) }
            minPlaybackSpeed?.let { setMinPlaybackSpeed(it) }
            maxPlaybackSpeed?.let { setMaxPlaybackSpeed(it) }
        }.build()
    }
}
