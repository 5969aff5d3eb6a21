/*
 * Extension helpers that build ExoPlayer media items, load a single item or a playlist, drive
 * play/pause and seeking, and create a configured player with an optional HTTP or cached data
 * source. Every Player extension casts its receiver to ExoPlayer, so callers must pass an
 * ExoPlayer instance. Invalid input (blank URLs, empty playlists, out-of-range indices, fractions,
 * volumes or increments) is reported through MismatchThrower.fail. A typical flow is
 * createExoPlayer, optionally given one of the data source factories, then prepareExoMedia or
 * prepareExoPlaylist, then the playback controls, and finally releaseExoPlayer.
 */
package com.mivara.android.album_ui.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.mivara.android.album_ui.player.utils.getSystemVoiceFraction
import unnamed.MismatchThrower
import androidx.media3.exoplayer.LoadControl

/**
 * The media id defaults to the URI's string form, so two items built from the same URI share an
 * id.
 */
fun buildExoMediaItem(
    uri: Uri,
    mediaId: String = uri.toString(),
    mimeType: String? = null,
    tag: Any? = null
): MediaItem {
    return MediaItem.Builder()
        .setUri(uri)
        .setMediaId(mediaId)
        .setMimeType(mimeType)
        .setTag(tag)
        .build()
}

fun buildExoMediaItem(
    url: String,
    mediaId: String = url,
    mimeType: String? = null,
    tag: Any? = null
): MediaItem {
    // A blank URL is reported before Uri.parse is reached.
    if (url.isBlank()) {
        MismatchThrower.fail("ExoPlayer 媒体地址不能为空。")
    }
    return buildExoMediaItem(
        uri = Uri.parse(url),
        mediaId = mediaId,
        mimeType = mimeType,
        tag = tag
    )
}

fun Player.appendExoMedia(mediaItem: MediaItem) {
    (this as ExoPlayer).addMediaItem(mediaItem)
}

fun Player.clearExoPlaylist() {
    (this as ExoPlayer).clearMediaItems()
    // Resets playWhenReady so items added or prepared afterwards do not start playing on their
    // own.
    playWhenReady = false
}

fun Player.prepareExoMedia(
    mediaItem: MediaItem,
    playWhenReady: Boolean? = null,
    resetPosition: Boolean = true
) {
    val exoPlayer = this as ExoPlayer
    // When resetPosition is true, the item starts at its default position; when false, the current
    // position is kept.
    exoPlayer.setMediaItem(mediaItem, resetPosition)
    exoPlayer.prepare()
    // A null playWhenReady leaves the player's existing play/pause intent unchanged.
    if (playWhenReady != null) {
        exoPlayer.playWhenReady = playWhenReady
    }
}

fun Player.prepareExoMedia(
    url: String,
    mediaId: String = url,
    mimeType: String? = null,
    tag: Any? = null,
    playWhenReady: Boolean? = null,
    resetPosition: Boolean = true
) {
    prepareExoMedia(
        mediaItem = buildExoMediaItem(
            url = url,
            mediaId = mediaId,
            mimeType = mimeType,
            tag = tag
        ),
        playWhenReady = playWhenReady,
        resetPosition = resetPosition
    )
}

fun Player.prepareExoPlaylist(
    mediaItems: List<MediaItem>,
    startIndex: Int = 0,
    startPositionMs: Long = androidx.media3.common.C.TIME_UNSET,
    playWhenReady: Boolean? = null
) {
    // Each check returns after reporting. As a result, setMediaItems only runs with a non-empty
    // list, an index in range, and a start position that is either TIME_UNSET or at least 0.
    if (mediaItems.isEmpty()) {
        MismatchThrower.fail("ExoPlayer 播放列表不能为空。")
        return
    }
    if (startIndex !in mediaItems.indices) {
        MismatchThrower.fail("ExoPlayer 播放列表起始索引越界。")
        return
    }
    if (startPositionMs != androidx.media3.common.C.TIME_UNSET && startPositionMs < 0L) {
        MismatchThrower.fail("ExoPlayer 播放列表起始位置不能小于 0。")
        return
    }

    val exoPlayer = this as ExoPlayer
    // TIME_UNSET starts the chosen item at its default position.
    exoPlayer.setMediaItems(mediaItems, startIndex, startPositionMs)
    exoPlayer.prepare()
    if (playWhenReady != null) {
        exoPlayer.playWhenReady = playWhenReady
    }
}

fun Player.toggleExoPlayback() {
    val exoPlayer = this as ExoPlayer
    val hasEnded = exoPlayer.playbackState == Player.STATE_ENDED
    // Restart from the beginning once playback has ended.
    if (hasEnded) {
        exoPlayer.seekTo(0L)
    }
    // Decides from playWhenReady, not isPlaying: while buffering isPlaying is false, so a call
    // there pauses a requested play; after the end a call always requests play.
    exoPlayer.playWhenReady = hasEnded || !exoPlayer.playWhenReady
}

fun Player.seekExoBack() {
    (this as ExoPlayer).seekBack()
}

fun Player.seekExoForward() {
    (this as ExoPlayer).seekForward()
}

fun Player.seekExoToFraction(fraction: Float) {
    if (fraction !in 0f..1f) {
        MismatchThrower.fail("ExoPlayer 跳转比例必须位于 0f 到 1f 之间。")
        return
    }

    val exoPlayer = this as ExoPlayer
    val durationMs = exoPlayer.duration
    // An unknown or zero duration leaves the position unchanged, because no fraction maps to a
    // time.
    if (durationMs == androidx.media3.common.C.TIME_UNSET || durationMs <= 0L) {
        return
    }

    // Example: a duration of 200000 ms and a fraction of 0.25 give 50000 ms; coerceIn keeps any
    // float rounding within the media's length.
    val targetPositionMs = (durationMs * fraction).toLong().coerceIn(0L, durationMs)
    exoPlayer.seekTo(targetPositionMs)
}

fun Context.createExoHttpDataSourceFactory(
    requestHeaders: Map<String, String> = emptyMap(),
    allowCrossProtocolRedirects: Boolean = true
): DataSource.Factory {
    // HTTP requests carry requestHeaders as default properties. DefaultDataSource wraps this
    // factory, so file, asset and content URIs still load locally while http(s) goes through it.
    // The application context is used when one is available.
    return DefaultHttpDataSource.Factory().apply {
        setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
        setDefaultRequestProperties(requestHeaders)
    }.let { dataSourceFactory ->
        DefaultDataSource.Factory(applicationContext ?: this, dataSourceFactory)
    }
}

fun Context.createCachedExoDataSourceFactory(
    cache: Cache,
    requestHeaders: Map<String, String> = emptyMap(),
    allowCrossProtocolRedirects: Boolean = true
): CacheDataSource.Factory {
    val upstreamFactory = createExoHttpDataSourceFactory(
        requestHeaders = requestHeaders,
        allowCrossProtocolRedirects = allowCrossProtocolRedirects
    )

    // FLAG_IGNORE_CACHE_ON_ERROR makes a read fall back to the upstream HTTP source after a cache
    // error instead of failing.
    return CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstreamFactory)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
}

fun Context.createExoPlayer(
    config: ExoPlayerConfig = ExoPlayerConfig(),
    dataSourceFactory: DataSource.Factory? = null,
    mediaSourceFactory: MediaSource.Factory? = null,
    loadControl: LoadControl? = null
): ExoPlayer {
    // All validation runs before any player is built; a null volume skips the range check.
    config.volume?.let { targetVolume ->
        if (targetVolume !in 0f..1f) {
            MismatchThrower.fail("ExoPlayer 音量必须位于 0f 到 1f 之间。")
        }
    }
    if (config.seekBackIncrementMs < 0L) {
        MismatchThrower.fail("ExoPlayer 后退步长不能小于 0。")
    }
    if (config.seekForwardIncrementMs < 0L) {
        MismatchThrower.fail("ExoPlayer 前进步长不能小于 0。")
    }
    if (dataSourceFactory != null && mediaSourceFactory != null) {
        MismatchThrower.fail("dataSourceFactory 和 mediaSourceFactory 不能同时传入。")
    }

    val appContext = applicationContext ?: this
    // Without an explicit volume, follow the current system media volume.
    val targetVolume = config.volume ?: appContext.getSystemVoiceFraction()

    val playerBuilder = ExoPlayer.Builder(appContext)

    // An explicit mediaSourceFactory takes precedence. Otherwise a dataSourceFactory is wrapped in
    // a DefaultMediaSourceFactory; with neither, the builder keeps its own default.
    val mediaSourceFactory = mediaSourceFactory
        ?: dataSourceFactory?.let { factory ->
            DefaultMediaSourceFactory(appContext).apply {
                setDataSourceFactory(factory)
            }
        }
    if (mediaSourceFactory != null) {
        playerBuilder.setMediaSourceFactory(mediaSourceFactory)
    }

    // handleAudioFocus lets the player request and abandon audio focus itself, based on these
    // attributes.
    playerBuilder.setAudioAttributes(
        AudioAttributes.Builder()
            .setContentType(androidx.media3.common.C.AUDIO_CONTENT_TYPE_MOVIE)
            .build(),
        config.handleAudioFocus
    )
    playerBuilder.setLoadControl(
        loadControl ?: DefaultLoadControl()
    )

    // Repeat mode, volume, play intent and seek increments are applied to the built player;
    // seekExoBack and seekExoForward step by these increments.
    val player = playerBuilder.build()
    player.repeatMode = config.repeatMode
    player.volume = targetVolume
    player.playWhenReady = config.playWhenReady
    player.setSeekBackIncrementMs(config.seekBackIncrementMs)
    player.setSeekForwardIncrementMs(config.seekForwardIncrementMs)
    return player
}

fun ExoPlayer.releaseExoPlayer() {
    release()
}
