/*
 * Composables that create an ExoPlayer tied to the composition, show a player in a Media3
 * PlayerView and pause or resume it with the host lifecycle. ExoVideoPlayer chains them:
 * rememberExoPlayer builds the player, two effects load the URL and follow autoPlay, and
 * ExoPlayerView hosts the view and the lifecycle observer. A player from rememberExoPlayer is
 * released when it leaves the composition or is rebuilt, while ExoPlayerView never releases the
 * player it is given.
 */
package com.mivara.android.album_ui.player.imp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.mivara.android.album_ui.player.ExoPlayerConfig
import com.mivara.android.album_ui.player.ExoPlayerViewConfig
import com.mivara.android.album_ui.player.buildExoMediaItem
import com.mivara.android.album_ui.player.createExoPlayer
import com.mivara.android.album_ui.player.prepareExoMedia
import com.mivara.android.album_ui.player.releaseExoPlayer

@OptIn(UnstableApi::class)
@Composable
fun rememberExoPlayer(
    config: ExoPlayerConfig = ExoPlayerConfig(),
    mediaSourceFactory: DataSource.Factory? = null,
): ExoPlayer {
    val context = LocalContext.current
    // A change in context, config or factory, judged by equality, builds a new player instead of
    // reusing the old one.
    val player = remember(context, config, mediaSourceFactory) {
        context.createExoPlayer(config, mediaSourceFactory)
    }

    // Keyed on the player, so a rebuilt player disposes this effect and releases the previous
    // instance.
    DisposableEffect(player) {
        onDispose {
            player.releaseExoPlayer()
        }
    }

    return player
}

@OptIn(UnstableApi::class)
@Composable
fun ExoPlayerView(
    player: Player,
    modifier: Modifier = Modifier,
    config: ExoPlayerViewConfig = ExoPlayerViewConfig(),
    pauseOnStop: Boolean = true,
    resumeOnStart: Boolean = false,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Changing any key removes the old observer and registers a new one, which also resets
    // wasPlayingBeforeStop to false.
    DisposableEffect(player, lifecycleOwner, pauseOnStop, resumeOnStart) {
        // Remembers whether playback was active when the lifecycle stopped, so it can resume on start
        var wasPlayingBeforeStop = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    if (pauseOnStop) {
                        // playWhenReady also counts a player that is buffering but not yet
                        // playing, so that case can still resume later.
                        wasPlayingBeforeStop = player.playWhenReady || player.isPlaying
                        player.playWhenReady = false
                    }
                }

                Lifecycle.Event.ON_START -> {
                    if (resumeOnStart && wasPlayingBeforeStop) {
                        player.playWhenReady = true
                    }
                    // Cleared on every start so a stale value cannot trigger a resume after a
                    // later stop, for example when pauseOnStop is false.
                    wasPlayingBeforeStop = false
                }

                else -> Unit
            }
        }

        // A lifecycle that is already started replays ON_START to a new observer, which does
        // nothing here because the flag is still false.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    AndroidView(
        factory = { viewContext ->
            PlayerView(viewContext).apply {
                applyExoPlayerViewConfig(this, config)
                this.player = player
            }
        },
        modifier = modifier,
        update = { playerView ->
            applyExoPlayerViewConfig(playerView, config)
            if (playerView.player !== player) {
                // The identity check reassigns the view's player only when a different instance
                // arrives.
                playerView.player = player
            }
        },
    )
}

@OptIn(UnstableApi::class)
@Composable
fun ExoVideoPlayer(
    url: String,
    modifier: Modifier = Modifier,
    autoPlay: Boolean = false,
    config: ExoPlayerConfig = ExoPlayerConfig(),
    viewConfig: ExoPlayerViewConfig = ExoPlayerViewConfig(),
    mediaSourceFactory: DataSource.Factory? = null,
    pauseOnStop: Boolean = true,
    resumeOnStart: Boolean = false,
) {
    val player = rememberExoPlayer(
        config = config,
        mediaSourceFactory = mediaSourceFactory,
    )

    LaunchedEffect(player, url) {
        // A blank URL leaves any media that is already loaded untouched.
        if (url.isBlank()) return@LaunchedEffect

        val mediaItem = buildExoMediaItem(url)
        player.prepareExoMedia(mediaItem, autoPlay)
    }

    LaunchedEffect(player, autoPlay) {
        // With autoPlay false, an idle player is left alone. Pausing applies only after media has
        // been prepared.
        if (autoPlay) {
            player.playWhenReady = true
        } else if (player.playbackState != Player.STATE_IDLE) {
            player.playWhenReady = false
        }
    }

    ExoPlayerView(
        player = player,
        modifier = modifier,
        config = viewConfig,
        pauseOnStop = pauseOnStop,
        resumeOnStart = resumeOnStart,
    )
}

/**
 * Called both when the view is created and on every update, so changes to config reach an existing
 * view.
 */
@OptIn(UnstableApi::class)
private fun applyExoPlayerViewConfig(
    view: PlayerView,
    config: ExoPlayerViewConfig,
) {
    view.useController = config.useController
    view.resizeMode = config.resizeMode
    view.setShowBuffering(config.showBuffering)
    view.controllerAutoShow = config.controllerAutoShow
    view.controllerHideOnTouch = config.controllerHideOnTouch
    view.setKeepContentOnPlayerReset(config.keepContentOnPlayerReset)
    view.keepScreenOn = config.keepScreenOn
}
