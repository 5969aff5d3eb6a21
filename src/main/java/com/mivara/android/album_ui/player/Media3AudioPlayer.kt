/*
 * Builds an ExoPlayer set up for music and gives helpers that load, queue, toggle and release
 * audio on any Player. createMedia3AudioPlayer checks its config, picks a media source factory,
 * sets music audio attributes and a byte-capped load control, then applies the config to the built
 * player. buildMedia3AudioItem turns a URL and optional metadata into a MediaItem, which the
 * prepare helpers set on the player before calling prepare and only then changing playWhenReady. A
 * player comes from createMedia3AudioPlayer, is prepared with an item or playlist, can be toggled
 * any number of times, and is released last.
 */
package com.mivara.android.album_ui.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator

fun Context.createMedia3AudioPlayer(
    config: Media3AudioPlayerConfig = Media3AudioPlayerConfig(),
    dataSourceFactory: DataSource.Factory? = null,
    mediaSourceFactory: MediaSource.Factory? = null
): ExoPlayer {
    // The range is inclusive, so 0f and 1f pass and 1.2f throws IllegalArgumentException before
    // any builder work.
    require(config.volume in 0f..1f) { "Media3 音频播放器音量必须位于 0f 到 1f 之间。" }
    require(config.seekBackIncrementMs >= 0L) { "Media3 音频播放器后退步长不能小于 0。" }
    require(config.seekForwardIncrementMs >= 0L) { "Media3 音频播放器前进步长不能小于 0。" }
    // Rejected because the factory choice below would silently let mediaSourceFactory win over
    // dataSourceFactory.
    require(dataSourceFactory == null || mediaSourceFactory == null) {
        "dataSourceFactory 和 mediaSourceFactory 不能同时传入。"
    }

    // Falls back to the receiver when applicationContext is null.
    val context = applicationContext ?: this
    val builder = ExoPlayer.Builder(context)

    // A given data source factory is wrapped in a default media source factory.
    val resolvedMediaSourceFactory: MediaSource.Factory? = mediaSourceFactory ?: dataSourceFactory?.let { factory ->
        DefaultMediaSourceFactory(context).setDataSourceFactory(factory)
    }
    // With neither factory given, the builder keeps its own default media source factory.
    if (resolvedMediaSourceFactory != null) {
        builder.setMediaSourceFactory(resolvedMediaSourceFactory)
    }

    val audioAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build()
    val handleAudioFocus = config.handleAudioFocus
    // When handleAudioFocus is true, the player requests and gives up audio focus by itself as
    // playback starts and stops.
    builder.setAudioAttributes(audioAttributes, handleAudioFocus)

    // Load control built with a fixed target buffer size.
    val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
    // The buffer is capped by bytes instead of by a size worked out from the track types.
    val loadControl = DefaultLoadControl.Builder().setAllocator(allocator).setTargetBufferBytes(144179200).build()
    builder.setLoadControl(loadControl)

    return builder.build()
        .apply {
            repeatMode = config.repeatMode
            volume = config.volume
            playWhenReady = config.playWhenReady
            setSeekBackIncrementMs(config.seekBackIncrementMs)
            setSeekForwardIncrementMs(config.seekForwardIncrementMs)
        }
}

fun buildMedia3AudioItem(
    url: String,
    mediaId: String = url,
    mimeType: String? = null,
    title: String? = null,
    artist: String? = null,
    albumTitle: String? = null,
    artworkUri: android.net.Uri? = null,
    tag: Any? = null
): MediaItem {
    // Only blank text is rejected; Uri.parse does not validate, so any other string becomes a URI.
    require(url.isNotBlank()) { "Media3 音频地址不能为空。" }

    // Metadata only carries the values that were given.
    val metadataBuilder = MediaMetadata.Builder()
    if (title != null) {
        metadataBuilder.setTitle(title)
    }
    if (artist != null) {
        metadataBuilder.setArtist(artist)
    }
    if (albumTitle != null) {
        metadataBuilder.setAlbumTitle(albumTitle)
    }
    if (artworkUri != null) {
        metadataBuilder.setArtworkUri(artworkUri)
    }
    val metadata = metadataBuilder.build()
    // The item ID defaults to the URL, so two items built from the same URL share a mediaId unless
    // one is given.
    val uri = Uri.parse(url)
    return MediaItem.Builder()
        .setMediaId(mediaId)
        .setUri(uri)
        .setMimeType(mimeType)
        .setTag(tag)
        .setMediaMetadata(metadata)
        .build()
}

fun Player.prepareMedia3Audio(
    url: String,
    mediaId: String = url,
    mimeType: String? = null,
    title: String? = null,
    artist: String? = null,
    albumTitle: String? = null,
    artworkUri: android.net.Uri? = null,
    tag: Any? = null,
    playWhenReady: Boolean? = null,
    resetPosition: Boolean = true
) {
    // Builds the item and hands it to the MediaItem overload, so both overloads load audio in the
    // same way.
    prepareMedia3Audio(
        mediaItem = buildMedia3AudioItem(
            url = url,
            mediaId = mediaId,
            mimeType = mimeType,
            title = title,
            artist = artist,
            albumTitle = albumTitle,
            artworkUri = artworkUri,
            tag = tag,
        ),
        playWhenReady = playWhenReady,
        resetPosition = resetPosition
    )
}

fun Player.prepareMedia3Audio(
    mediaItem: MediaItem,
    playWhenReady: Boolean? = null,
    resetPosition: Boolean = true
) {
    // With resetPosition true playback starts at the item's default position; false keeps the
    // current position.
    setMediaItem(mediaItem, resetPosition)
    prepare()
    // A null playWhenReady leaves it unset, keeping the player's current value.
    playWhenReady?.let { this.playWhenReady = it }
}

/**
 * Appends to the end of the queue without calling prepare, so an idle player still needs
 * preparing.
 */
fun Player.appendMedia3Audio(mediaItem: MediaItem) {
    addMediaItem(mediaItem)
}

fun Player.prepareMedia3AudioPlaylist(
    mediaItems: List<MediaItem>,
    startIndex: Int = 0,
    startPositionMs: Long = C.TIME_UNSET,
    playWhenReady: Boolean? = null
) {
    require(mediaItems.isNotEmpty()) { "Media3 音频播放列表不能为空。" }
    // For three items, indices 0 to 2 pass and 3 throws.
    require(startIndex in mediaItems.indices) { "Media3 音频播放列表起始索引越界。" }
    // C.TIME_UNSET means starting at the default position of the start item.
    require(startPositionMs == C.TIME_UNSET || startPositionMs >= 0L) {
        "Media3 音频播放列表起始位置不能小于 0。"
    }

    setMediaItems(mediaItems, startIndex, startPositionMs)
    prepare()
    playWhenReady?.let { this.playWhenReady = it }
}

/**
 * A released player cannot be prepared or played again.
 */
fun ExoPlayer.releaseMedia3AudioPlayer() {
    release()
}

fun Player.toggleMedia3AudioPlayback() {
    // Only an ended player seeks to 0 first; any other state keeps its position before
    // playWhenReady is inverted.
    if (playbackState == Player.STATE_ENDED) {
        // An ended player whose playWhenReady is false seeks to 0, then flips to true and replays
        // from the start.
        seekTo(0L)
    }
    playWhenReady = !playWhenReady
}
