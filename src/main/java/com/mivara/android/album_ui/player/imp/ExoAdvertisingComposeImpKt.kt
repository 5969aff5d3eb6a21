/*
 * Hosts an ad-enabled ExoPlayer inside a PlayerView for Compose. A session is remembered per
 * context and timeout, and the player comes from that session inside the view factory. The player
 * is kept in state so a launched effect can prepare the content and ad media once it exists. When
 * the session changes or the composable leaves, the current player and then the session are
 * released.
 */
package com.mivara.android.album_ui.player.imp

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.mivara.android.album_ui.player.ExoAdvertisingConfig
import com.mivara.android.album_ui.player.ExoImaAdvertisingSession
import com.mivara.android.album_ui.player.ExoPlayerConfig
import com.mivara.android.album_ui.player.ExoPlayerViewConfig
import com.mivara.android.album_ui.player.buildExoAdvertisingMediaItem
import com.mivara.android.album_ui.player.prepareExoMedia
import com.mivara.android.album_ui.player.releaseExoPlayer
import androidx.media3.exoplayer.LoadControl

@Composable
internal fun ExoAdvertisingPlayer(
    contentUrl: String,
    advertisingConfig: ExoAdvertisingConfig,
    modifier: Modifier = Modifier,
    autoPlay: Boolean = false,
    playerConfig: ExoPlayerConfig = ExoPlayerConfig(),
    viewConfig: ExoPlayerViewConfig = ExoPlayerViewConfig(),
    loadControl: LoadControl? = null,
    timeoutMs: Long = 10_000L,
) {
    val context = LocalContext.current
    // A change of timeoutMs or context builds a new session, which disposes the effect below for
    // the old one.
    val session = remember(timeoutMs, context) {
        ExoImaAdvertisingSession(context, timeoutMs)
    }
    // Starts as null and resets to null with each new session, until the view factory stores that
    // session's player.
    var player by remember(session) { mutableStateOf<ExoPlayer?>(null) }
    DisposableEffect(session) {
        onDispose {
            // The player is read at dispose time, so this releases the one the factory last stored
            // for this session.
            player?.releaseExoPlayer()
            session.release()
        }
    }
    // The first run sees a null player and does nothing. Once the factory sets the player, the
    // effect reruns and prepares it. Changing the URL, ad config or autoPlay prepares the same
    // player again.
    LaunchedEffect(player, contentUrl, advertisingConfig, autoPlay) {
        player?.prepareExoMedia(
            mediaItem = buildExoAdvertisingMediaItem(contentUrl, advertisingConfig),
            playWhenReady = autoPlay,
        )
    }
    // Keyed on session so a new session gets a new view, and the factory creates its player.
    key(session) {
    AndroidView(
        factory = { viewContext ->
            PlayerView(viewContext).apply {
                applyExoAdvertisingViewConfig(viewConfig)
                // The player is created here because the session needs this PlayerView instance.
                val exoPlayer = session.createPlayer(
                    playerView = this,
                    config = playerConfig,
                    loadControl = loadControl,
                )
                // Writing the state recomposes, which restarts the launched effect with the new
                // player.
                player = exoPlayer
                this.player = exoPlayer
            }
        },
        modifier = modifier,
        update = { playerView ->
            playerView.applyExoAdvertisingViewConfig(viewConfig)
            player?.let { current ->
                if (playerView.player != current) {
                    // Runs on each recomposition and only reassigns when the view holds a
                    // different player, so an unchanged player is not set again.
                    playerView.player = current
                }
            }
        },
    )
    }
}

/**
 * Applied at creation and on every update, so view config changes take effect without recreating
 * the view.
 */
private fun PlayerView.applyExoAdvertisingViewConfig(config: ExoPlayerViewConfig) {
    useController = config.useController
    resizeMode = config.resizeMode
    setShowBuffering(config.showBuffering)
    setControllerAutoShow(config.controllerAutoShow)
    setControllerHideOnTouch(config.controllerHideOnTouch)
    setKeepContentOnPlayerReset(config.keepContentOnPlayerReset)
    setKeepScreenOn(config.keepScreenOn)
}
