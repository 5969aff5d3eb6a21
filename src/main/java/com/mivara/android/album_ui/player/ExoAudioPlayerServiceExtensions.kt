@file:JvmName("ExoAudioPlayerServiceKt")

package com.mivara.android.album_ui.player

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession

/**
 * 使用 Exo 音频播放器配方准备 [MediaItem]。
 *
 * @see prepareMedia3Audio
 */
fun MediaSession.prepareExoAudio(
    mediaItem: MediaItem,
    playWhenReady: Boolean? = null,
    resetPosition: Boolean = true
) = player.prepareMedia3Audio(mediaItem, playWhenReady, resetPosition)
