/*
 * Runs a MediaSessionService with one session wrapping an audio player from
 * createMedia3AudioPlayer, built with playWhenReady false. The session lives from onCreate to
 * onDestroy and is returned to any controller that asks.
 */
package com.mivara.android.album_ui.player

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

/**
 * `Media3` 音频后台播放服务。
 *
 * @property mediaSession 服务端 [MediaSession] 实例，在 [onCreate] 中创建，在 [onDestroy] 中释放。
 */
class ExoAudioPlayerService
    : MediaSessionService() {
    /** 服务端音频播放会话实例。 */
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        this.mediaSession = MediaSession.Builder(
            this,                     //服务上下文
            createMedia3AudioPlayer(Media3AudioPlayerConfig(playWhenReady = false)),    //Player 的实例，exo 用
        ).build()
    }

    override fun onDestroy() {
        // Stops and releases the player before the session itself, then clears the field so that
        // onGetSession returns null afterwards.
        mediaSession?.run {
            (this.player as ExoPlayer).stop()
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession
}
