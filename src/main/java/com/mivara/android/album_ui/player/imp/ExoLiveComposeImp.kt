/*
 * Plays a live stream URL in a Compose PlayerView. A player is remembered from playerConfig and
 * dataSourceFactory. An effect then builds a live MediaItem from url and liveConfig and prepares
 * it. The view is drawn with its controller and buffering settings taken from the two boolean
 * flags.
 */
package com.mivara.android.album_ui.player.imp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.media3.datasource.DataSource
import androidx.media3.ui.PlayerView
import com.mivara.android.album_ui.player.ExoLiveConfig
import com.mivara.android.album_ui.player.ExoPlayerConfig
import com.mivara.android.album_ui.player.ExoPlayerViewConfig
import com.mivara.android.album_ui.player.buildExoLiveMediaItem
import com.mivara.android.album_ui.player.prepareExoMedia

/**
 * Exo 直播播放器入口。
 *
 * 只渲染 ExoPlayerView。
 */
@Composable
fun ExoLivePlayer(
    url: String,
    modifier: Modifier = Modifier,
    liveConfig: ExoLiveConfig = ExoLiveConfig(),
    playerConfig: ExoPlayerConfig = ExoPlayerConfig(playWhenReady = true),
    viewConfig: ExoPlayerViewConfig = ExoPlayerViewConfig(),
    dataSourceFactory: DataSource.Factory? = null,
    showController: Boolean = true,
    showBuffering: Boolean = false
) {
    // 直播默认开自动播；如果需要手动控制，调用方显式改配置即可。
    val player = rememberExoPlayer(
        config = playerConfig,
        mediaSourceFactory = dataSourceFactory
    )

    // Restarts whenever player, url or liveConfig changes, so an unequal liveConfig re-prepares
    // the stream; a blank url skips preparation and leaves the previous media in place.
    LaunchedEffect(player, url, liveConfig) {
        if (url.isBlank()) return@LaunchedEffect
        player.prepareExoMedia(
            mediaItem = buildExoLiveMediaItem(
                url = url,
                liveConfig = liveConfig,
            ),
            playWhenReady = playerConfig.playWhenReady
        )
    }

    // showController and showBuffering replace the matching viewConfig fields, so those fields in
    // viewConfig are ignored, and buffering can only be ALWAYS or NEVER here.
    ExoPlayerView(
        player = player,
        modifier = modifier,
        config = viewConfig.copy(
            useController = showController,
            showBuffering = if (showBuffering) PlayerView.SHOW_BUFFERING_ALWAYS else PlayerView.SHOW_BUFFERING_NEVER
        )
    )
}
