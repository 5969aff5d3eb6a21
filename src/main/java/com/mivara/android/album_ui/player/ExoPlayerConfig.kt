/*
 * Holds the settings for a Media3 player: repeat mode, an optional volume, autoplay, audio-focus
 * handling and seek step sizes, each with a default so callers set only what differs.
 */
package com.mivara.android.album_ui.player

import androidx.media3.common.Player.REPEAT_MODE_OFF
import androidx.media3.common.Player.RepeatMode

/**
 * As a data class it compares by value and offers copy(), so copy(playWhenReady = true) changes
 * autoplay while keeping the other five values.
 */
data class ExoPlayerConfig(
    /** 循环播放模式，默认为不循环。 */
    @RepeatMode
    val repeatMode: Int = REPEAT_MODE_OFF,

    /** 该播放器的音量，默认为 null。 */
    val volume: Float? = null,

    /** 创建播放器后，是否自动开始播放，默认为 false。 */
    val playWhenReady: Boolean = false,

    /** 是否自动管理音频焦点，默认为 true。 */
    val handleAudioFocus: Boolean = true,

    /** 用户在视频播放控制器上点击"快退"按钮，快退多少时间（毫秒），默认为 1 秒。 */
    val seekBackIncrementMs: Long = 1000L,

    /** 用户在视频播放控制器上点击"快进"按钮，快进多少时间（毫秒），默认为 1 秒。 */
    val seekForwardIncrementMs: Long = 1000L,
)
