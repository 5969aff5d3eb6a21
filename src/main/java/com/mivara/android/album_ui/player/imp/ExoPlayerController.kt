/*
 * Wraps a single ExoPlayer behind state flows, so callers drive playback through plain methods and
 * observe the player, a playback snapshot, and a per-media map of saved state keyed by media id.
 * The prepare entry points normalise input into ManagedExoMedia lists and pass them to
 * prepareMediaItems, which creates or reuses the player and restores each item's saved position
 * and volume. Every control method ends in syncPlayerState, which republishes state and starts or
 * stops a polling job while the player is playing on an active page. release ends the controller,
 * and after it the entry points return early or find no player.
 */
package com.mivara.android.album_ui.player.imp

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.mivara.android.album_ui.player.ExoPlayerState
import com.mivara.android.album_ui.player.buildExoMediaItem
import com.mivara.android.album_ui.player.createExoPlayer
import com.mivara.android.album_ui.player.preCacheExoVideo
import com.mivara.android.album_ui.player.releaseExoPlayer
import com.mivara.android.album_ui.player.toExoPlayerState
import com.mivara.android.album_ui.player.utils.getSystemVoiceFraction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel

private const val DEFAULT_EXO_PLAYER_PRE_CACHE_BYTES = 2L * 1024 * 1024
/**
 * At 250 ms the refresh loop records the playing position about four times per second.
 */
private const val EXO_PLAYER_STATE_REFRESH_INTERVAL_MS = 250L

class ExoPlayerController(
    context: Context,
) {
    /**
     * Falls back to the given context only when it reports no application context.
     */
    private val applicationContext = context.applicationContext ?: context
    /**
     * Null whenever no player exists: before the first prepare, after clear or release, and
     * briefly while a config change recreates the player.
     */
    private val _player = MutableStateFlow<ExoPlayer?>(null)

    val player: StateFlow<ExoPlayer?> = _player.asStateFlow()

    private val _playerState = MutableStateFlow(ExoPlayerState())
    val playerState: StateFlow<ExoPlayerState> = _playerState.asStateFlow()

    /**
     * Keyed by media id, this map outlives player recreation, so positions, volumes and
     * first-frame flags survive a config change. It is emptied only by a full reset.
     */
    private val _mediaStates = MutableStateFlow<Map<String, ExoPlayerMediaState>>(emptyMap())
    val mediaStates: StateFlow<Map<String, ExoPlayerMediaState>> = _mediaStates.asStateFlow()

    /**
     * Kept in the same order as the player's playlist, so indexes here match player media item
     * indexes.
     */
    private var mediaItems: List<ManagedExoMedia> = emptyList()
    private var controllerConfig: ExoPlayerControllerConfig? = null
    private var isPageActive: Boolean = true
    /**
     * Set only by onPageStopped when playback was on or requested. It is cleared by onPageStarted
     * and by every resource release.
     */
    private var shouldResumeOnPageStart: Boolean = false
    private var isReleased: Boolean = false
    private var stateRefreshJob: Job? = null
    private val preCacheJobs = mutableMapOf<String, Job>()
    private val completedPreCacheUrls = mutableSetOf<String>()
    /**
     * The SupervisorJob keeps one failed child, such as a pre-cache, from cancelling the others.
     * Main.immediate keeps every mutable field on the main thread.
     */
    private val controllerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Only onEvents and onRenderedFirstFrame act. Every other callback is an explicit no-op.
     */
    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = Unit

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int,
        ) = Unit

        override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

        override fun onIsLoadingChanged(isLoading: Boolean) = Unit

        override fun onLoadingChanged(isLoading: Boolean) = Unit

        override fun onPlayerError(error: PlaybackException) = Unit

        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int,
        ) = Unit

        override fun onMediaItemTransition(
            mediaItem: MediaItem?,
            reason: Int,
        ) = Unit

        override fun onEvents(
            player: Player,
            events: Player.Events,
        ) {
            // onEvents arrives once per batch of player changes, so state is republished once per
            // batch rather than per individual callback.
            syncPlayerState(player)
        }

        // The flag is stored per media id, so switching away and back keeps it until a playlist
        // reset or retry clears it.
        override fun onRenderedFirstFrame() {
            val player = _player.value ?: return
            val mediaId = player.currentMediaItem?.mediaId ?: return
            updateMediaState(mediaId) { state ->
                state.copy(hasRenderedFirstFrame = true)
            }
            _player.value?.let(::syncPlayerState)
        }

        override fun onMediaMetadataChanged(mediaMetadata: androidx.media3.common.MediaMetadata) = Unit

        override fun onAudioAttributesChanged(audioAttributes: androidx.media3.common.AudioAttributes) = Unit

        override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit

        override fun onCues(cueGroup: androidx.media3.common.text.CueGroup) = Unit

        override fun onCues(cues: List<androidx.media3.common.text.Cue>) = Unit

        override fun onPlaybackParametersChanged(playbackParameters: androidx.media3.common.PlaybackParameters) = Unit

        override fun onPlaylistMetadataChanged(mediaMetadata: androidx.media3.common.MediaMetadata) = Unit

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = Unit

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = Unit

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

        override fun onSurfaceSizeChanged(
            width: Int,
            height: Int,
        ) = Unit

        override fun onTimelineChanged(
            timeline: androidx.media3.common.Timeline,
            reason: Int,
        ) = Unit

        override fun onDeviceInfoChanged(deviceInfo: androidx.media3.common.DeviceInfo) = Unit

        override fun onDeviceVolumeChanged(
            volume: Int,
            muted: Boolean,
        ) = Unit

        override fun onVolumeChanged(volume: Float) = Unit

        override fun onTrackSelectionParametersChanged(parameters: androidx.media3.common.TrackSelectionParameters) = Unit

        override fun onTracksChanged(tracks: Tracks) = Unit

        override fun onVideoSizeChanged(videoSize: VideoSize) = Unit

        override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

        override fun onMetadata(metadata: androidx.media3.common.Metadata) = Unit

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = Unit

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = Unit

        override fun onPositionDiscontinuity(reason: Int) = Unit

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) = Unit

        override fun onRepeatModeChanged(repeatMode: Int) = Unit

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit
    }

    private val playerListener: Player.Listener = PlayerListener()

    /**
     * The player is stored in _player before publishing, because updateMediaState reads
     * _player.value for the default volume of new map entries.
     */
    private fun createPlayer(config: ExoPlayerControllerConfig): ExoPlayer {
        return applicationContext
            .createExoPlayer(
                config = config.playerConfig,
                dataSourceFactory = config.dataSourceFactory,
            ).apply {
                addListener(playerListener)
                _player.value = this
                publishPlayerState(this)
            }
    }

    private fun Player.applyAutoPlay(autoPlay: Boolean) {
        if (autoPlay) {
            playWhenReady = true
            return
        }
        // Leave an idle player untouched when auto play is off.
        if (playbackState != Player.STATE_IDLE) {
            playWhenReady = false
        }
    }

    /**
     * Callers must pass a non-empty list with a valid startIndex. Otherwise nothing happens,
     * including after release.
     */
    private fun prepareMediaItems(
        targetItems: List<ManagedExoMedia>,
        startIndex: Int,
        config: ExoPlayerControllerConfig,
    ) {
        if (isReleased || targetItems.isEmpty() || startIndex !in targetItems.indices) {
            return
        }

        val previousConfig = controllerConfig
        // playerConfig is compared by equality but dataSourceFactory by identity, so a new factory
        // instance forces a new player even if it is equivalent. The partial release keeps
        // mediaItems and the media map, so the new player's empty timeline then forces a playlist
        // reset that restores the saved position.
        if (_player.value != null && previousConfig != null &&
            (
                previousConfig.playerConfig != config.playerConfig ||
                    previousConfig.dataSourceFactory !== config.dataSourceFactory
            )
        ) {
            releasePlayerResources(resetConfiguration = false)
        }

        val existingPlayer = _player.value ?: createPlayer(config)
        val sameMediaItems = mediaItems == targetItems
        // An unchanged list on a live timeline keeps the current playback untouched. A changed
        // list, or an empty timeline after stop or recreation, rebuilds it.
        val resetPlaylist = !sameMediaItems || existingPlayer.currentTimeline.isEmpty

        // Saved before mediaItems is replaced, so the outgoing item's position is recorded while
        // its entry can still be built from the old list.
        saveCurrentMediaState(existingPlayer)
        mediaItems = targetItems
        controllerConfig = config
        // REPEAT_MODE_ONE loops only the current item, not the whole playlist.
        existingPlayer.repeatMode = if (config.autoLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF

        if (resetPlaylist) {
            val targetMediaItem = targetItems[startIndex]
            // Read before the update below, so the restored position and volume come from the
            // earlier entry.
            val restoredState = _mediaStates.value[targetMediaItem.mediaId]
            updateMediaState(targetMediaItem.mediaId) { state ->
                state.copy(
                    url = targetMediaItem.url,
                    hasRenderedFirstFrame = false,
                    error = null,
                )
            }
            existingPlayer.volume = restoredState?.volume ?: existingPlayer.volume
            val exoMediaItems = targetItems.map { media ->
                buildExoMediaItem(media.url, media.mediaId)
            }
            // A saved position of 12000 resumes at 12000 ms. A negative or missing position starts
            // at 0.
            val resumePositionMs = restoredState
                ?.currentPositionMs
                ?.takeIf { it >= 0L }
                ?: 0L
            existingPlayer.setMediaItems(exoMediaItems, startIndex, resumePositionMs)
            existingPlayer.prepare()
            existingPlayer.playWhenReady = config.autoPlay
        } else {
            existingPlayer.applyAutoPlay(config.autoPlay)
        }

        syncPlayerState(existingPlayer)
    }

    /**
     * Derives a snapshot from the player and writes the current item's position, error and volume
     * into the media map. lastAudibleVolume changes only for a volume above 0, so muting keeps the
     * previous audible level.
     */
    private fun publishPlayerState(player: Player) {
        val snapshot = player.toExoPlayerState()
        val mediaId = snapshot.mediaId
        if (mediaId != null) {
            updateMediaState(mediaId) { state ->
                state.copy(
                    currentPositionMs = snapshot.currentPositionMs,
                    error = snapshot.error,
                    volume = snapshot.volume,
                    lastAudibleVolume = if (snapshot.volume > 0f) snapshot.volume else state.lastAudibleVolume,
                )
            }
        }

        // The first-frame flag comes from the media map, set by onRenderedFirstFrame, and replaces
        // whatever the snapshot carried.
        val hasRenderedFirstFrame = mediaId?.let { currentMediaId ->
            _mediaStates.value[currentMediaId]?.hasRenderedFirstFrame
        } ?: false
        _playerState.value = snapshot.copy(
            hasRenderedFirstFrame = hasRenderedFirstFrame,
        )
    }

    /**
     * With resetConfiguration false, the playlist, config and media map stay for the player that
     * prepareMediaItems builds next. With true, the controller returns to its empty state but can
     * still be prepared again.
     */
    private fun releasePlayerResources(resetConfiguration: Boolean) {
        stateRefreshJob?.cancel()
        stateRefreshJob = null
        _player.value?.let { player ->
            player.removeListener(playerListener)
            player.releaseExoPlayer()
        }
        _player.value = null
        _playerState.value = ExoPlayerState()
        if (resetConfiguration) {
            mediaItems = emptyList()
            controllerConfig = null
            _mediaStates.value = emptyMap()
        }
        shouldResumeOnPageStart = false
    }

    private fun saveCurrentMediaState(player: Player) {
        publishPlayerState(player)
    }

    /**
     * At most one loop runs. The loop ends by itself once the page is inactive, the player is
     * replaced, or playback stops, and a later sync then starts a fresh job.
     */
    private fun startStateRefresh(player: Player) {
        if (stateRefreshJob?.isActive == true) {
            return
        }
        stateRefreshJob = controllerScope.launch {
            while (isActive && isPageActive && _player.value === player && player.isPlaying) {
                saveCurrentMediaState(player)
                delay(EXO_PLAYER_STATE_REFRESH_INTERVAL_MS)
            }
        }
    }

    private fun stopStateRefresh() {
        stateRefreshJob?.cancel()
        stateRefreshJob = null
    }

    /**
     * Every public control funnels through here, so polling runs exactly while the page is active
     * and the player is playing.
     */
    private fun syncPlayerState(player: Player) {
        saveCurrentMediaState(player)
        if (isPageActive && player.isPlaying) {
            startStateRefresh(player)
        } else {
            stopStateRefresh()
        }
    }

    /**
     * A missing entry is created first. Its volume falls back from the live player, to the
     * configured volume, to the system fraction. The whole map is replaced, not mutated, so
     * collectors of the StateFlow get a new value.
     */
    private fun updateMediaState(
        mediaId: String,
        transform: (ExoPlayerMediaState) -> ExoPlayerMediaState,
    ) {
        val current = _mediaStates.value
        val media = mediaItems.firstOrNull { it.mediaId == mediaId }
        val restoredState = current[mediaId] ?: ExoPlayerMediaState(
            mediaId = mediaId,
            url = media?.url.orEmpty(),
            volume = _player.value?.volume
                ?: controllerConfig?.playerConfig?.volume
                ?: applicationContext.getSystemVoiceFraction(),
        )
        _mediaStates.value = current + (mediaId to transform(restoredState))
    }

    fun prepare(
        url: String,
        mediaId: String,
        config: ExoPlayerControllerConfig,
    ) {
        // Blank or whitespace-only arguments make the call a no-op.
        val normalizedUrl = url.trim()
        val normalizedMediaId = mediaId.trim()
        if (isReleased || normalizedUrl.isEmpty() || normalizedMediaId.isEmpty()) {
            return
        }

        prepareMediaItems(
            targetItems = listOf(
                ManagedExoMedia(
                    mediaId = normalizedMediaId,
                    url = normalizedUrl,
                ),
            ),
            startIndex = 0,
            config = config,
        )
    }

    /**
     * Uses the URL as the media id. Both are trimmed by the overload it calls.
     */
    fun prepare(
        url: String,
        config: ExoPlayerControllerConfig,
    ) {
        prepare(
            url = url,
            mediaId = url,
            config = config,
        )
    }

    fun preparePlaylist(
        items: List<ExoPlayerControllerMediaItem>,
        initialMediaId: String? = null,
        config: ExoPlayerControllerConfig,
    ) {
        if (isReleased) {
            return
        }

        // Entries with a blank id or URL are dropped, not rejected.
        val preparedItems = items.mapNotNull { item ->
            val mediaId = item.mediaId.trim()
            val url = item.url.trim()
            if (mediaId.isEmpty() || url.isEmpty()) {
                null
            } else {
                ManagedExoMedia(
                    mediaId = mediaId,
                    url = url,
                )
            }
        }
        // A list with nothing usable clears everything, like clear, without ending the controller.
        if (preparedItems.isEmpty()) {
            releasePlayerResources(resetConfiguration = true)
            return
        }

        // A null or unmatched initialMediaId gives -1, which falls back to the first item.
        val startIndex = preparedItems.indexOfFirst { it.mediaId == initialMediaId?.trim() }
        prepareMediaItems(
            targetItems = preparedItems,
            startIndex = startIndex.takeIf { it >= 0 } ?: 0,
            config = config,
        )
    }

    /**
     * Does nothing until a player exists. Each new URL is also its media id.
     */
    fun addUrls(urls: List<String>) {
        if (isReleased) {
            return
        }
        val player = _player.value ?: return
        val existingUrls = mediaItems.mapTo(mutableSetOf()) { it.url }
        // existingUrls.add returns false for a URL already present, so duplicates are dropped both
        // against the playlist and within the argument list.
        val newMedia = urls.asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .filter { existingUrls.add(it) }
            .map { url -> ManagedExoMedia(mediaId = url, url = url) }
            .toList()
        if (newMedia.isEmpty()) {
            return
        }

        // The field and the player playlist are appended in the same order, which keeps indexes
        // aligned.
        mediaItems = mediaItems + newMedia
        player.addMediaItems(
            newMedia.map { media ->
                buildExoMediaItem(media.url, media.mediaId)
            },
        )
        syncPlayerState(player)
    }

    fun clear() {
        if (!isReleased) {
            releasePlayerResources(resetConfiguration = true)
        }
    }

    /**
     * Unknown ids are ignored. If the target is already the current item, its position is left
     * where it is and playback just resumes.
     */
    fun playMedia(mediaId: String) {
        val player = _player.value ?: return
        val targetIndex = mediaItems.indexOfFirst { it.mediaId == mediaId.trim() }
        if (targetIndex < 0) {
            return
        }

        // Saving first records where the outgoing item stopped, so a later playMedia back to it
        // resumes there.
        saveCurrentMediaState(player)
        val targetMediaItem = mediaItems[targetIndex]
        val restoredState = _mediaStates.value[targetMediaItem.mediaId]
        val targetPositionMs = restoredState
            ?.currentPositionMs
            ?.takeIf { it >= 0L }
            ?: 0L
        if (player.currentMediaItemIndex != targetIndex) {
            player.seekTo(targetIndex, targetPositionMs)
        }
        player.playWhenReady = true
        syncPlayerState(player)
    }

    /**
     * The default cap is 2 * 1024 * 1024 = 2,097,152 bytes per video. A non-positive cap makes the
     * call a no-op.
     */
    fun preCache(
        urls: List<String>,
        maxBytesPerVideo: Long = DEFAULT_PRE_CACHE_BYTES,
    ) {
        if (isReleased || maxBytesPerVideo <= 0L) {
            return
        }

        urls.asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .forEach { url ->
                if (url in completedPreCacheUrls) {
                    return@forEach
                }
                val existingJob = preCacheJobs[url]
                // Only an active job blocks a relaunch, so a leftover map entry for a finished job
                // does not.
                if (existingJob?.isActive == true) {
                    return@forEach
                }
                val job = controllerScope.launch {
                    try {
                        // A failure leaves the URL out of completedPreCacheUrls, so a later call
                        // tries it again.
                        applicationContext.preCacheExoVideo(
                            url = url,
                            maxBytes = maxBytesPerVideo,
                        )
                        completedPreCacheUrls += url
                    } catch (e: Throwable) {
                        // Failed pre-caches are ignored; only cancellation propagates.
                        if (e is CancellationException) {
                            throw e
                        }
                    } finally {
                        // Removes the entry whether the job succeeded, failed or was cancelled.
                        preCacheJobs.remove(url)
                    }
                }
                preCacheJobs[url] = job
            }
    }

    fun play() {
        val player = _player.value ?: return
        player.playWhenReady = true
        syncPlayerState(player)
    }

    fun pause() {
        val player = _player.value ?: return
        player.playWhenReady = false
        syncPlayerState(player)
    }

    /**
     * At STATE_ENDED it always rewinds to 0 and plays. Otherwise it flips playWhenReady, so a
     * player waiting to start is paused.
     */
    fun togglePlayback() {
        val player = _player.value ?: return
        val hasEnded = player.playbackState == Player.STATE_ENDED
        if (hasEnded) {
            player.seekTo(0L)
        }

        if (player.playWhenReady && !hasEnded) {
            player.playWhenReady = false
        } else {
            player.playWhenReady = true
        }

        syncPlayerState(player)
    }

    fun stop() {
        val player = _player.value ?: return
        // The position is saved before stop, and clearMediaItems empties the timeline. A later
        // prepare of the same list therefore rebuilds the playlist and resumes from the saved
        // position.
        saveCurrentMediaState(player)
        player.stop()
        player.clearMediaItems()
        syncPlayerState(player)
    }

    /**
     * Rebuilds the whole playlist from mediaItems and resumes the current item at its saved
     * position, clearing its error and first-frame flag. The index is clamped, so an index of 5 in
     * a 3-item list retries item 2.
     */
    fun retry() {
        val player = _player.value ?: return
        if (mediaItems.isEmpty()) {
            return
        }
        val targetIndex = player.currentMediaItemIndex.coerceIn(0, mediaItems.lastIndex)
        val targetMediaItem = mediaItems[targetIndex]
        val restoredState = _mediaStates.value[targetMediaItem.mediaId]
        updateMediaState(targetMediaItem.mediaId) { state ->
            state.copy(
                hasRenderedFirstFrame = false,
                error = null,
            )
        }

        // From here on, mediaItems names the built Exo items and no longer the field.
        val mediaItems = mediaItems.map { media ->
            buildExoMediaItem(media.url, media.mediaId)
        }
        val resumePositionMs = restoredState
            ?.currentPositionMs
            ?.takeIf { it >= 0L }
            ?: 0L
        player.setMediaItems(mediaItems, targetIndex, resumePositionMs)
        player.volume = restoredState?.volume ?: player.volume
        player.prepare()
        player.playWhenReady = true
        syncPlayerState(player)
    }

    /**
     * Playback resumes only when the config allows it and onPageStopped recorded playback. The
     * flag is cleared either way, so a resume happens at most once per stop.
     */
    fun onPageStarted() {
        isPageActive = true
        if (controllerConfig?.resumeWhenLifecycleStarted == true && shouldResumeOnPageStart) {
            _player.value?.playWhenReady = true
        }
        shouldResumeOnPageStart = false
        _player.value?.let(::syncPlayerState)
    }

    fun onPageStopped() {
        // Cleared first so the sync below stops the refresh loop.
        isPageActive = false
        val player = _player.value ?: run {
            stopStateRefresh()
            return
        }
        if (controllerConfig?.pauseWhenLifecycleStopped == true) {
            // Counts a requested but not yet started playback as playing, so buffering media also
            // resumes on page start.
            shouldResumeOnPageStart = player.isPlaying || player.playWhenReady
            player.playWhenReady = false
        }
        syncPlayerState(player)
    }

    /**
     * With no known positive duration the seek is ignored. For a 60000 ms item, 75000 seeks to
     * 60000 and -5 to 0.
     */
    fun seekTo(positionMs: Long) {
        val player = _player.value ?: return
        val duration = player.duration
            .takeIf { it > 0L }
            ?: return
        player.seekTo(positionMs.coerceIn(0L, duration))
        syncPlayerState(player)
    }

    fun toggleMute() {
        val player = _player.value ?: return
        val mediaId = player.currentMediaItem?.mediaId
        val restoredState = mediaId?.let { _mediaStates.value[it] }
        // When muting, the current audible level is stored first so unmuting can return to it.
        if (player.volume > 0f) {
            mediaId?.let { currentMediaId ->
                updateMediaState(currentMediaId) { state ->
                    state.copy(
                        lastAudibleVolume = player.volume,
                    )
                }
            }
            player.volume = 0f
        } else {
            // Unmuting tries the stored audible level, then the configured volume, then the system
            // fraction, then 1. Each step is skipped unless it is above 0, so 0.6 stored restores
            // 0.6.
            val targetVolume = restoredState
                ?.lastAudibleVolume
                ?.takeIf { it > 0f }
                ?: controllerConfig
                    ?.playerConfig
                    ?.volume
                    ?.takeIf { it > 0f }
                ?: applicationContext.getSystemVoiceFraction().takeIf { it > 0f }
                ?: 1f
            player.volume = targetVolume.coerceIn(0f, 1f)
        }
        syncPlayerState(player)
    }

    /**
     * Idempotent. isReleased is set first so every guarded entry point returns from then on.
     * Cancelling the scope also stops pending pre-cache jobs.
     */
    fun release() {
        if (isReleased) {
            return
        }
        isReleased = true
        releasePlayerResources(resetConfiguration = true)
        controllerScope.cancel()
    }

    private companion object {
        const val DEFAULT_PRE_CACHE_BYTES = 2 * 1024 * 1024L
    }
}
