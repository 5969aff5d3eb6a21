/*
 * Turns ExoPlayer analytics callbacks into one stream of ExoPlayerAnalysisEvent values.
 * addExoAnalysisListener registers an anonymous AnalyticsListener whose only working callback is
 * onEvents, and every per-event override has an empty body. Each batch the player reports
 * therefore becomes one event, holding the current media item and a snapshot from
 * toExoPlayerState. The returned listener is the handle that removeExoAnalysisListener needs to
 * unregister it. toExoPlayerState reads the player's getters and clamps them, so consumers never
 * see negative positions, an unset duration, or out-of-range percentages or volume.
 */
package com.mivara.android.album_ui.player

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import java.io.IOException

/**
 * 向播放器添加一个 [AnalyticsListener]，将事件映射为 [ExoPlayerAnalysisEvent]。
 *
 * 所有事件最终都会触发 [onEvent] 回调。
 *
 * @param onEvent 回调，接收包含媒体信息与播放器状态快照的 [ExoPlayerAnalysisEvent]。
 * @return [AnalyticsListener] 供后续移除使用。
 */
fun ExoPlayer.addExoAnalysisListener(onEvent: (ExoPlayerAnalysisEvent) -> Unit): AnalyticsListener =
    object : AnalyticsListener {

        // The player calls this after one or more events, and the snapshot is read from the player
        // at that moment. It shows the state after the whole batch, not the state between single
        // events, so two changes that land in one batch produce only one callback.
        override fun onEvents(player: Player, events: AnalyticsListener.Events) {
            onEvent(
                ExoPlayerAnalysisEvent(
                    player.currentMediaItem,
                    player.toExoPlayerState()
                )
            )
        }

        // From here on each override has an empty body, so none of them emits anything or keeps
        // state. Their data, such as these attributes, reaches onEvent only where the player also
        // exposes it through a getter that toExoPlayerState reads.
        override fun onAudioAttributesChanged(
            eventTime: AnalyticsListener.EventTime,
            audioAttributes: AudioAttributes
        ) {
        }

        // Audio codec errors are dropped here. The emitted event carries an error only if
        // player.playerError is set when onEvents runs.
        override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        }

        // This deprecated overload and the newer one with initializationDurationMs further down
        // are both overridden, each with an empty body.
        @Deprecated("Deprecated in Java")
        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long
        ) {
        }

        override fun onAudioDecoderReleased(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String
        ) {
        }

        override fun onAudioDisabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
        }

        override fun onAudioEnabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
        }

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
        }

        override fun onAudioPositionAdvancing(
            eventTime: AnalyticsListener.EventTime,
            playoutStartSystemTimeMs: Long
        ) {
        }

        override fun onAudioSessionIdChanged(
            eventTime: AnalyticsListener.EventTime,
            audioSessionId: Int
        ) {
        }

        override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        }

        override fun onAudioTrackInitialized(
            eventTime: AnalyticsListener.EventTime,
            audioTrackConfig: AudioSink.AudioTrackConfig
        ) {
        }

        override fun onAudioTrackReleased(
            eventTime: AnalyticsListener.EventTime,
            audioTrackConfig: AudioSink.AudioTrackConfig
        ) {
        }

        // Underrun counts and buffer sizes are not recorded, and the snapshot holds no audio-sink
        // figures.
        override fun onAudioUnderrun(
            eventTime: AnalyticsListener.EventTime,
            bufferSize: Int,
            bufferSizeMs: Long,
            elapsedSinceLastFeedMs: Long
        ) {
        }

        override fun onAvailableCommandsChanged(
            eventTime: AnalyticsListener.EventTime,
            availableCommands: Player.Commands
        ) {
        }

        // Bandwidth and bitrate estimates are discarded, and none of them is passed to
        // ExoPlayerState.
        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
        }

        override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {
        }

        override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {
        }

        // Device volume is separate from the player volume that the snapshot reads, and neither
        // change is handled here.
        override fun onDeviceVolumeChanged(
            eventTime: AnalyticsListener.EventTime,
            volume: Int,
            muted: Boolean
        ) {
        }

        override fun onDownstreamFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {
        }

        // The deprecated DRM callbacks sit beside their newer overloads near the end, which take a
        // KeyRequestInfo or a state Int. All of them are empty, so DRM activity is not reported.
        @Deprecated("Deprecated in Java")
        override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        }

        @Deprecated("Deprecated in Java")
        override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        }

        override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        }

        override fun onDroppedSeeksWhileScrubbing(
            eventTime: AnalyticsListener.EventTime,
            count: Int
        ) {
        }

        // Dropped-frame counts are not accumulated, so the emitted events cannot supply them.
        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
        }

        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        }

        // isPlaying changes are not handled here, but toExoPlayerState reads player.isPlaying, so
        // the next emitted snapshot shows the new value.
        override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        }

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        // The IOException and the wasCanceled flag are not passed on. A load error that does not
        // become a player error leaves no trace in the emitted events.
        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onLoadingChanged(
            eventTime: AnalyticsListener.EventTime,
            isLoading: Boolean
        ) {
        }

        override fun onMaxSeekToPreviousPositionChanged(
            eventTime: AnalyticsListener.EventTime,
            maxSeekToPreviousPositionMs: Long
        ) {
        }

        // Transitions are not handled here. onEvents reads currentMediaItem afresh, so the event
        // after a transition already carries the new item. A null item gives a null mediaId in the
        // snapshot.
        override fun onMediaItemTransition(
            eventTime: AnalyticsListener.EventTime,
            mediaItem: MediaItem?,
            reason: Int
        ) {
        }

        override fun onMediaMetadataChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaMetadata: MediaMetadata
        ) {
        }

        override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        }

        override fun onPlayWhenReadyChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            reason: Int
        ) {
        }

        override fun onPlaybackParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackParameters: PlaybackParameters
        ) {
        }

        // playbackState and playWhenReady are copied into the snapshot as raw values, so these
        // callbacks need no body for those fields to stay current.
        override fun onPlaybackStateChanged(
            eventTime: AnalyticsListener.EventTime,
            state: Int
        ) {
        }

        override fun onPlaybackSuppressionReasonChanged(
            eventTime: AnalyticsListener.EventTime,
            playbackSuppressionReason: Int
        ) {
        }

        // The PlaybackException is not stored here; the snapshot's error field is read from
        // player.playerError instead.
        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        }

        override fun onPlayerErrorChanged(
            eventTime: AnalyticsListener.EventTime,
            error: PlaybackException?
        ) {
        }

        // Nothing happens on release here, and removing the listener is left to
        // removeExoAnalysisListener.
        override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(
            eventTime: AnalyticsListener.EventTime,
            playWhenReady: Boolean,
            playbackState: Int
        ) {
        }

        override fun onPlaylistMetadataChanged(
            eventTime: AnalyticsListener.EventTime,
            mediaMetadata: MediaMetadata
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            reason: Int
        ) {
        }

        override fun onRenderedFirstFrame(
            eventTime: AnalyticsListener.EventTime,
            output: Any,
            renderTimeMs: Long
        ) {
        }

        // Readiness of each renderer index is ignored; the snapshot holds only the overall
        // playbackState.
        override fun onRendererReadyChanged(
            eventTime: AnalyticsListener.EventTime,
            renderer: Int,
            state: Int,
            ready: Boolean
        ) {
        }

        override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        }

        override fun onSeekBackIncrementChanged(
            eventTime: AnalyticsListener.EventTime,
            seekBackIncrementMs: Long
        ) {
        }

        override fun onSeekForwardIncrementChanged(
            eventTime: AnalyticsListener.EventTime,
            seekForwardIncrementMs: Long
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onSeekStarted(
            eventTime: AnalyticsListener.EventTime
        ) {
        }

        override fun onShuffleModeChanged(
            eventTime: AnalyticsListener.EventTime,
            shuffleModeEnabled: Boolean
        ) {
        }

        override fun onSkipSilenceEnabledChanged(
            eventTime: AnalyticsListener.EventTime,
            skipSilenceEnabled: Boolean
        ) {
        }

        override fun onSurfaceSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int
        ) {
        }

        // Timeline changes can change duration. The snapshot reads duration directly and maps
        // C.TIME_UNSET to 0, so an item whose length is not yet known reports 0.
        override fun onTimelineChanged(
            eventTime: AnalyticsListener.EventTime,
            reason: Int
        ) {
        }

        override fun onTrackSelectionParametersChanged(
            eventTime: AnalyticsListener.EventTime,
            trackSelectionParameters: TrackSelectionParameters
        ) {
        }

        override fun onTracksChanged(
            eventTime: AnalyticsListener.EventTime,
            tracks: Tracks
        ) {
        }

        override fun onUpstreamDiscarded(
            eventTime: AnalyticsListener.EventTime,
            mediaLoadData: MediaLoadData
        ) {
        }

        override fun onVideoCodecError(
            eventTime: AnalyticsListener.EventTime,
            videoCodecError: Exception
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long
        ) {
        }

        override fun onVideoDecoderReleased(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String
        ) {
        }

        override fun onVideoDisabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
        }

        override fun onVideoEnabled(
            eventTime: AnalyticsListener.EventTime,
            decoderCounters: DecoderCounters
        ) {
        }

        override fun onVideoFrameProcessingOffset(
            eventTime: AnalyticsListener.EventTime,
            totalProcessingOffsetUs: Long,
            frameCount: Int
        ) {
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
        }

        // Volume changes are not handled here; toExoPlayerState reads volume and clamps it into
        // 0..1.
        override fun onVolumeChanged(
            eventTime: AnalyticsListener.EventTime,
            volume: Float
        ) {
        }

        override fun onAudioDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onCues(
            eventTime: AnalyticsListener.EventTime,
            cues: List<Cue>
        ) {
        }

        override fun onDrmKeysLoaded(
            eventTime: AnalyticsListener.EventTime,
            drmSessionId: KeyRequestInfo
        ) {
        }

        override fun onDrmSessionAcquired(
            eventTime: AnalyticsListener.EventTime,
            state: Int
        ) {
        }

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            retryCount: Int
        ) {
        }

        // Seeks and discontinuities are not tracked. The snapshot shows only the position after
        // them, clamped so it is never negative.
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
        }

        override fun onVideoDecoderInitialized(
            eventTime: AnalyticsListener.EventTime,
            decoderName: String,
            initializedTimestampMs: Long,
            initializationDurationMs: Long
        ) {
        }

        // The VideoSize argument is unused here. The snapshot copies player.videoSize unchanged,
        // so consumers see the latest size on the next event.
        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        }
    }.also {
        // Registration happens inside also, so the listener is live as soon as this function
        // returns. The object returned is the same one the player holds, which
        // removeExoAnalysisListener needs in order to remove it.
        addAnalyticsListener(it)
    }

/**
 * 移除先前添加的 [AnalyticsListener]。
 */
fun ExoPlayer.removeExoAnalysisListener(listener: AnalyticsListener) =
    removeAnalyticsListener(listener)

/**
 * 将当前 Exo [Player] 映射为 [ExoPlayerState]。
 */
fun Player.toExoPlayerState() = run {
    // Builds each field from the player's getters and clamps it. A blank mediaId becomes null, and
    // negative positions become 0. duration is 0 when the player reports C.TIME_UNSET and at least
    // 0 otherwise: unset gives 0, and a known 95000 ms stays 95000. bufferedPercentage is 0 when
    // COMMAND_GET_CURRENT_MEDIA_ITEM is unavailable; otherwise it is clamped into 0..100, so 120
    // becomes 100. Volume is clamped into 0..1, so 1.5 becomes 1.0. playbackState, playWhenReady,
    // isPlaying, videoSize and playerError are passed through as read.
    ExoPlayerState(
        mediaId = currentMediaItem?.mediaId?.takeIf { it.isNotBlank() },
        playbackState = playbackState,
        playWhenReady = playWhenReady,
        isPlaying = isPlaying,
        currentPositionMs = currentPosition.coerceAtLeast(0L),
        bufferedPositionMs = bufferedPosition.coerceAtLeast(0L),
        durationMs = duration
            .takeIf { it != C.TIME_UNSET }?.coerceAtLeast(0L) ?: 0L,
        bufferedPercentage = (if (isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM))
            bufferedPercentage else 0).coerceIn(0, 100),
        volume = volume.coerceIn(0f, 1f),
        videoSize = videoSize,
        error = playerError,
    )
}
