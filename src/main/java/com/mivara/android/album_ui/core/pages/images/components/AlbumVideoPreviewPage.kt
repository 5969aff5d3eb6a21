/*
 * Picks what a video preview page shows: a placeholder while no player is available, otherwise the
 * player frame driven by the given state and callbacks. The same modifier goes to whichever one is
 * drawn, so the page keeps its layout when a player arrives.
 */
package com.mivara.android.album_ui.core.pages.images.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import com.mivara.android.album_ui.player.ExoPlayerState
import com.mivara.android.album_ui.player.ui.ExoPlayerFrame
import unnamed.VideoPreviewPlaceholder

@Composable
internal fun AlbumVideoPreviewPage(
    player: Player?,
    state: ExoPlayerState,
    onVoiceClick: () -> Unit,
    onSeek: (Long) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
    onToggleControls: () -> Unit,
    modifier: Modifier = Modifier
) {
    when (player) {
        // A null player renders only the placeholder, and the state and all callbacks are ignored
        // until a player is supplied.
        null -> {
            VideoPreviewPlaceholder(modifier = modifier)
        }

        else -> {
            ExoPlayerFrame(
                player = player,
                state = state,
                onVoiceClick = onVoiceClick,
                onSeek = onSeek,
                onPrevious = onPrevious,
                onNext = onNext,
                onClose = onClose,
                onToggleControls = onToggleControls,
                modifier = modifier
            )
        }
    }
}
