package com.mivara.android.album_ui.core.pages.images.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import com.mivara.android.album_ui.player.ExoPlayerState
import com.mivara.android.album_ui.player.ui.ExoPlayerFrame
import unnamed.VideoPreviewPlaceholder

/**
 * Shows a placeholder until a player exists. Once it does, the callbacks and the modifier pass to
 * the player frame, and the page's start and stop are reported.
 */
@Composable
internal fun AlbumVideoPreviewPage(
    player: Player?,
    playerState: ExoPlayerState,
    onTogglePlayback: () -> Unit,
    onSeekRequested: (Long) -> Unit,
    onToggleMuted: () -> Unit,
    onRetryPlayback: () -> Unit,
    onPageStopped: () -> Unit,
    onPageStarted: () -> Unit,
    modifier: Modifier = Modifier
) {
    when (player) {
        // The placeholder gets the same modifier, so it fills the slot the frame will later take.
        null -> {
            VideoPreviewPlaceholder(modifier = modifier)
        }

        else -> {
            val lifecycleOwner = LocalLifecycleOwner.current
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_START -> onPageStarted()
                        Lifecycle.Event.ON_STOP -> onPageStopped()
                        else -> Unit
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            ExoPlayerFrame(
                player = player,
                state = playerState,
                onTogglePlayback = onTogglePlayback,
                onVoiceClick = onToggleMuted,
                onSeek = onSeekRequested,
                onRetry = onRetryPlayback,
                modifier = modifier
            )
        }
    }
}
