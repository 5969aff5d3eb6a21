/*
 * Wraps one IMA ads loader and wires it into new ExoPlayer instances. The loader is built from the
 * application context with a preload timeout that has been checked. createPlayer sets up a media
 * source factory whose ad components hand out that same loader and show ads in the given view,
 * then binds the loader to the new player. release frees the loader, which every player from this
 * session shares.
 */
package com.mivara.android.album_ui.player

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.LoadControl

class ExoImaAdvertisingSession(
    context: Context,
    adPreloadTimeoutMs: Long = 10_000L
) {

    private val appContext = context.applicationContext ?: context

    /**
     * Initializers run in declaration order, so a negative timeout throws here before any ads
     * loader is built.
     */
    init {
        require(adPreloadTimeoutMs >= 0L) { "广告预加载超时时间不能小于 0。" }
    }

    private val adsLoader = ImaAdsLoader.Builder(appContext)
        .setAdPreloadTimeoutMs(adPreloadTimeoutMs)
        .build()

    fun createPlayer(
        playerView: PlayerView,
        config: ExoPlayerConfig = ExoPlayerConfig(),
        dataSourceFactory: DataSource.Factory? = null,
        loadControl: LoadControl? = null
    ): ExoPlayer {
        val mediaSourceFactory = DefaultMediaSourceFactory(appContext)
        if (dataSourceFactory != null) {
            mediaSourceFactory.setDataSourceFactory(dataSourceFactory)
        }
        // Every ad-enabled media item uses this session's IMA loader, shown in the given view.
        mediaSourceFactory.setLocalAdInsertionComponents({ adsLoader }, playerView)
        val player = appContext.createExoPlayer(
            config = config,
            mediaSourceFactory = mediaSourceFactory,
            loadControl = loadControl
        )
        // The loader serves one player at a time, so a second createPlayer call rebinds it to the
        // newer player.
        adsLoader.setPlayer(player)
        return player
    }

    fun release() {
        adsLoader.release()
    }
}
