package com.mivara.android.album_ui.player

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer

/**
 * 进程级共享的跨页面 `Media3 Exo` 播放器。
 *
 * 用于支持跨页面音视频播放，同一时刻整个进程只维护一个共享播放器实例。
 *
 * @property sharedPlayer 当前共享的 [ExoPlayer] 实例；首次访问后可能保持非空。
 */
object ExoCrossPagePlayerService {
    /** 全进程共享的唯一播放器实例。 */
    @Volatile
    private var sharedPlayer: ExoPlayer? = null

    /** @return 当前共享的 [ExoPlayer] 实例；若尚未初始化则可能为空。 */
    fun currentPlayer(): ExoPlayer? = sharedPlayer

    /**
     * 获取全进程共享的唯一 [ExoPlayer]；首次调用时创建并缓存。
     *
     * @param context 用于创建播放器的上下文。
     * @param config 播放器配置；仅在首次创建时使用。
     * @param dataSourceFactory 可选数据源工厂。
     */
    @Synchronized
    fun getPlayer(
        context: Context,
        config: ExoPlayerConfig = ExoPlayerConfig(),
        dataSourceFactory: DataSource.Factory? = null
    ): ExoPlayer = sharedPlayer ?: context.createExoPlayer(config, dataSourceFactory)
        .also { sharedPlayer = it }

    /**
     * 使用共享播放器准备媒体资源。
     *
     * @param mediaItem 待准备的 [MediaItem]。
     * @param playWhenReady 是否覆盖播放器的 playWhenReady 状态；为空表示不修改。
     * @param resetPosition 准备新媒体后是否重置播放位置。
     * @param config 仅在 [getPlayer] 内部首次创建时使用的播放器配置。
     * @param dataSourceFactory 可选数据源工厂。
     */
    fun prepare(
        context: Context,
        mediaItem: MediaItem,
        playWhenReady: Boolean? = null,
        resetPosition: Boolean = true,
        config: ExoPlayerConfig = ExoPlayerConfig(),
        dataSourceFactory: DataSource.Factory? = null
    ) = getPlayer(context, config, dataSourceFactory)
        .prepareExoMedia(mediaItem, playWhenReady, resetPosition)

    /**
     * 仅在媒体发生变化时准备跨页面共享播放器。
     *
     * @param context 用于创建播放器的上下文。
     * @param url 待播放媒体地址，不能为空白。
     * @param mediaId 媒体标识，默认使用 [url]。
     * @param mimeType 可选 MIME 类型。
     * @param tag 可选业务标签。
     * @param playWhenReady 是否覆盖播放器的 playWhenReady 状态；为空表示不修改。
     * @param config 仅在首次创建共享播放器时使用的播放器配置。
     * @param dataSourceFactory 可选数据源工厂。
     */
    fun prepareIfChanged(
        context: Context,
        url: String,
        mediaId: String = url,
        mimeType: String? = null,
        tag: Any? = null,
        playWhenReady: Boolean? = null,
        config: ExoPlayerConfig = ExoPlayerConfig(),
        dataSourceFactory: DataSource.Factory? = null
    ) {
        // A blank url throws IllegalArgumentException before any player is created.
        require(!url.isBlank()) { "跨页面 ExoPlayer 媒体地址不能为空。" }

        // The shared player is created here on first use; config and dataSourceFactory are ignored
        // once it exists.
        val player = getPlayer(context, config, dataSourceFactory)
        val targetItem = buildExoMediaItem(url, mediaId, mimeType, tag)
        val currentItem = player.currentMediaItem
        // Prepares when the media id or URI differs, or when playback has ended, so the same URL
        // can be played again after completion. With no current item, null differs from the target
        // id and prepares. Example: the same url while paused at 30 s keeps that position and only
        // applies playWhenReady.
        val shouldPrepare = currentItem?.mediaId != targetItem.mediaId ||
                currentItem?.localConfiguration?.uri != targetItem.localConfiguration?.uri ||
                player.playbackState == Player.STATE_ENDED

        if (shouldPrepare) {
            // resetPosition is left at its default here.
            player.prepareExoMedia(targetItem, playWhenReady)
        } else if (playWhenReady != null) {
            // The media is unchanged, so only playWhenReady is updated and the current position is
            // kept.
            player.playWhenReady = playWhenReady
        }
    }

    /** 清空共享播放器当前播放列表。 */
    fun clearPlaylist() {
        // All of these calls do nothing until getPlayer has created the shared instance, and again
        // after release.
        sharedPlayer?.clearExoPlaylist()
    }

    /** 开始播放共享播放器。 */
    fun play() {
        sharedPlayer?.play()
    }

    /** 暂停共享播放器。 */
    fun pause() {
        sharedPlayer?.pause()
    }

    /** 在共享播放器播放与暂停之间切换。 */
    fun togglePlayback() {
        sharedPlayer?.toggleExoPlayback()
    }

    /** 释放共享播放器，并将全局共享实例置空。 */
    @Synchronized
    fun release() {
        sharedPlayer?.releaseExoPlayer()
        // Cleared under the same lock as getPlayer, so the next call builds a new player using the
        // config passed at that time.
        sharedPlayer = null
    }
}
