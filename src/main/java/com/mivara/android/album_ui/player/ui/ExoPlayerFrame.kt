package com.mivara.android.album_ui.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.mivara.android.album_ui.player.ExoPlayerState

/**
 * Video surface of [player] with the frame's own controls drawn from [state]: a retry prompt on
 * error, a buffering spinner, a centre play/pause button (both act on [player]), the top bar
 * (close, previous, next) and the bottom info (time, progress, volume). A tap on the video shows
 * or hides the controls and reports it through [onToggleControls].
 */
@Composable
fun ExoPlayerFrame(
    player: Player,
    state: ExoPlayerState,
    onVoiceClick: () -> Unit,
    onSeek: (Long) -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
    onToggleControls: () -> Unit,
    modifier: Modifier = Modifier,
    config: ExoPlayerFrameConfig = ExoPlayerFrameConfig(),
) {
    var controlsVisible by remember { mutableStateOf(true) }
    // While the thumb is dragged the slider shows the drag position; the seek is sent on release.
    var dragFraction by remember { mutableStateOf<Float?>(null) }
    Box(modifier = modifier.background(Color.Black)) {
        AndroidView(
            factory = { context -> PlayerView(context).apply { useController = false } },
            update = { view -> if (view.player !== player) view.player = player },
            modifier = Modifier.fillMaxSize().clickable {
                controlsVisible = !controlsVisible
                onToggleControls()
            },
        )
        when {
            state.error != null -> Box(
                modifier = Modifier.align(Alignment.Center).clickable { player.prepare() }.padding(16.dp),
            ) {
                retryContent(this)
            }

            state.isBuffering -> CircularProgressIndicator(
                color = Color.White,
                modifier = Modifier.align(Alignment.Center),
            )

            config.showCenterPlaybackButton && (controlsVisible || !state.isPlaying) -> Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(64.dp)
                    .background(Color(0x99000000), CircleShape)
                    .clickable {
                        // Playback that has ended starts again from 0.
                        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
                        player.playWhenReady = !player.isPlaying
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(if (state.isPlaying) "暂停" else "播放", color = Color.White, fontSize = 14.sp)
            }
        }
        if (controlsVisible) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .background(Color(0x66000000))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Text("关闭", color = Color.White, fontSize = 14.sp, modifier = Modifier.clickable(onClick = onClose))
                Spacer(Modifier.weight(1f))
                Text("上一个", color = Color.White, fontSize = 14.sp, modifier = Modifier.clickable(onClick = onPrevious))
                Text("下一个", color = Color.White, fontSize = 14.sp, modifier = Modifier.padding(start = 16.dp).clickable(onClick = onNext))
            }
        }
        if (config.keepBottomInfoVisible || controlsVisible) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Color(0x66000000))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (ExoPlayerFrameBottomInfo.TIME in config.enableBottomInfo) {
                    Text(
                        "${formatExoTime(state.currentPositionMs)}/${formatExoTime(state.durationMs)}",
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
                if (ExoPlayerFrameBottomInfo.PROGRESS in config.enableBottomInfo) {
                    val fraction = if (state.durationMs > 0L) {
                        (state.currentPositionMs.toFloat() / state.durationMs).coerceIn(0f, 1f)
                    } else {
                        0f
                    }
                    Slider(
                        value = dragFraction ?: fraction,
                        onValueChange = { dragFraction = it },
                        onValueChangeFinished = {
                            dragFraction?.let { onSeek((it * state.durationMs).toLong()) }
                            dragFraction = null
                        },
                        modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    )
                }
                if (ExoPlayerFrameBottomInfo.VOICE in config.enableBottomInfo) {
                    Text(
                        if (state.volume > 0f) "音量 ${(state.volume * 100).toInt()}%" else "静音",
                        color = Color.White,
                        fontSize = 12.sp,
                        modifier = Modifier.clickable(onClick = onVoiceClick),
                    )
                }
            }
        }
    }
}

private fun formatExoTime(ms: Long): String {
    val totalSeconds = ms / 1000
    return "%02d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}
