/*
 * Shows a player held by ExoCrossPagePlayerService inside a Compose-hosted PlayerView.
 * ExoCrossPageVideoPlayer gets that player once per application context through
 * rememberExoCrossPagePlayer. It asks the service to prepare the URL whenever the player or URL
 * changes, applies an explicit autoPlay in a separate effect, then renders the player through
 * ExoCrossPagePlayerView. The view binds the player when it is created and rebinds only when the
 * instance differs. On release it detaches only if it is still bound to that same player.
 */
package com.mivara.android.album_ui.player.imp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.mivara.android.album_ui.player.ExoCrossPagePlayerService
import com.mivara.android.album_ui.player.ExoPlayerConfig
import com.mivara.android.album_ui.player.ExoPlayerViewConfig

/**
 * 跨页 ExoPlayer 渲染视图。
 */
@Composable
fun ExoCrossPagePlayerView(
    player: Player,
    modifier: Modifier = Modifier,
    config: ExoPlayerViewConfig = ExoPlayerViewConfig(),
) {
    // The factory runs once per view instance: it applies the config first, then attaches the
    // player.
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                applyCrossPageViewConfig(config)
                this.player = player
            }
        },
        modifier = modifier,
        // 同步配置并按需重新绑定播放器
        update = { view ->
            view.applyCrossPageViewConfig(config)
            if (view.player !== player) {
                // The comparison is by reference, so the same instance is never reassigned on
                // recomposition, while a different instance always rebinds.
                view.player = player
            }
        },
        // 释放时只解绑当前播放器，避免误伤共享播放器
        onRelease = { view ->
            if (view.player === player) {
                view.player = null
            }
        },
    )
}

/**
 * Copies every ExoPlayerViewConfig field onto the view; because both factory and update call it,
 * config changes take effect without recreating the view.
 */
private fun PlayerView.applyCrossPageViewConfig(config: ExoPlayerViewConfig) {
    useController = config.useController
    resizeMode = config.resizeMode
    setShowBuffering(config.showBuffering)
    controllerAutoShow = config.controllerAutoShow
    controllerHideOnTouch = config.controllerHideOnTouch
    setKeepContentOnPlayerReset(config.keepContentOnPlayerReset)
    keepScreenOn = config.keepScreenOn
}

/**
 * 跨页视频播放入口。
 *
 * 说明：
 * - autoPlay=null：保持当前播放状态，不强制播放/暂停。
 * - autoPlay=true/false：显式覆盖播放意图。
 */
@Composable
fun ExoCrossPageVideoPlayer(
    url: String,
    modifier: Modifier = Modifier,
    autoPlay: Boolean? = null,
    playerConfig: ExoPlayerConfig = ExoPlayerConfig(),
    viewConfig: ExoPlayerViewConfig = ExoPlayerViewConfig(),
    dataSourceFactory: DataSource.Factory? = null
): ExoPlayer {
    // The player is keyed only by application context, so later changes to playerConfig or
    // dataSourceFactory do not yield a new player.
    val player = rememberExoCrossPagePlayer(
        config = playerConfig,
        dataSourceFactory = dataSourceFactory,
    )
    val appContext = LocalContext.current.let { it.applicationContext ?: it }

    // Keyed by player and url only: autoPlay, playerConfig and dataSourceFactory are read as they
    // were when the effect launched, and a blank url leaves the player's current media untouched.
    LaunchedEffect(player, url) {
        if (url.isBlank()) return@LaunchedEffect
        ExoCrossPagePlayerService.prepareIfChanged(
            context = appContext,
            url = url,
            playWhenReady = autoPlay,
            config = playerConfig,
            dataSourceFactory = dataSourceFactory
        )
    }

    // A null autoPlay matches neither branch, so playWhenReady is kept; e.g. autoPlay going from
    // true to null leaves the player playing.
    LaunchedEffect(player, autoPlay) {
        if (autoPlay == true) {
            player.playWhenReady = true
        } else if (autoPlay == false) {
            player.playWhenReady = false
        }
    }

    ExoCrossPagePlayerView(
        player = player,
        modifier = modifier,
        config = viewConfig,
    )
    // Returning the player lets the caller drive it directly, for example to pause or seek.
    return player
}

/**
 * 按 applicationContext 记忆化获取跨页 ExoPlayer 实例。
 */
@Composable
fun rememberExoCrossPagePlayer(
    config: ExoPlayerConfig = ExoPlayerConfig(),
    dataSourceFactory: DataSource.Factory? = null
): ExoPlayer {
    val context = LocalContext.current
    val appContext = context.applicationContext ?: context
    // The remember key is only appContext, so config and dataSourceFactory reach the service only
    // the first time the block runs for that context.
    return remember(appContext) {
        ExoCrossPagePlayerService.getPlayer(
            context = appContext,
            config = config,
            dataSourceFactory = dataSourceFactory
        )
    }
}
