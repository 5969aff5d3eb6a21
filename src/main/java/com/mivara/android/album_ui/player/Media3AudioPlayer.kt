package com.mivara.android.album_ui.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.util.Collections
import unnamed.ag4
import unnamed.ba1
import unnamed.cg4
import unnamed.ez
import unnamed.fg4
import unnamed.gg4
import unnamed.jl1
import unnamed.kb3
import unnamed.ml1
import unnamed.nl1
import unnamed.o76
import unnamed.pg4
import unnamed.u72
import unnamed.va2
import unnamed.vd2
import unnamed.wf4
import unnamed.wh1
import unnamed.x62
import unnamed.xf4
import unnamed.yf4
import unnamed.yl5
import unnamed.zf4

/**
 * At most one of the two factories may be given; passing both throws IllegalArgumentException
 * before anything is built.
 */
fun Context.createMedia3AudioPlayer(
    config: Media3AudioPlayerConfig = Media3AudioPlayerConfig(),
    dataSourceFactory: ba1? = null,
    mediaSourceFactory: pg4? = null
): ExoPlayer {
    require(config.volume in 0f..1f) { "Media3 音频播放器音量必须位于 0f 到 1f 之间。" }
    require(config.seekBackIncrementMs >= 0L) { "Media3 音频播放器后退步长不能小于 0。" }
    require(config.seekForwardIncrementMs >= 0L) { "Media3 音频播放器前进步长不能小于 0。" }
    require(dataSourceFactory == null || mediaSourceFactory == null) {
        "dataSourceFactory 和 mediaSourceFactory 不能同时传入。"
    }

    val context = applicationContext ?: this
    val builder = x62(context)

    // A given data source factory is wrapped in a default media source factory.
    val resolvedMediaSourceFactory: pg4? = mediaSourceFactory ?: dataSourceFactory?.let { factory ->
        nl1(context).also { defaultFactory ->
            defaultFactory.b = factory
            val delegate = defaultFactory.a
            // Only a different factory instance replaces f and clears the cached d and e maps;
            // passing the one already set keeps them.
            if (factory !== delegate.f as ba1?) {
                delegate.f = factory
                (delegate.d as HashMap<*, *>).clear()
                (delegate.e as HashMap<*, *>).clear()
            }
        }
    }
    if (resolvedMediaSourceFactory != null) {
        builder.b(resolvedMediaSourceFactory)
    }

    val audioAttributes = ez(2)
    val handleAudioFocus = config.handleAudioFocus
    vd2.P(!builder.A)
    builder.j = audioAttributes
    builder.k = handleAudioFocus

    // Load control built with a fixed size entry for the default key.
    val bufferSizes = hashMapOf(yl5.c.a to 144179200)
    val allocator = wh1()
    val loadControl = jl1(allocator, bufferSizes)
    vd2.P(!builder.A)
    builder.f = ml1(loadControl, 1)

    return builder.a()
        .apply {
            // Config values are applied to the built player in this order, so playWhenReady is set
            // before the seek increments.
            Z(config.repeatMode)
            g0(config.volume)
            Y(config.playWhenReady)
            a0(config.seekBackIncrementMs)
            b0(config.seekForwardIncrementMs)
        }
}

/**
 * Only non-null metadata fields are set. mediaId defaults to url, so two items built from the same
 * url share an id unless one is given.
 */
fun buildMedia3AudioItem(
    url: String,
    mediaId: String = url,
    mimeType: String? = null,
    title: String? = null,
    artist: String? = null,
    albumTitle: String? = null,
    artworkUri: android.net.Uri? = null,
    tag: Any? = null
): cg4 {
    // Whitespace-only urls fail here too, not just empty ones.
    require(url.isNotBlank()) { "Media3 音频地址不能为空。" }

    // Metadata only carries the values that were given.
    val metadataBuilder = fg4()
    if (title != null) {
        metadataBuilder.a = title
    }
    if (artist != null) {
        metadataBuilder.b = artist
    }
    if (albumTitle != null) {
        metadataBuilder.c = albumTitle
    }
    if (artworkUri != null) {
        metadataBuilder.h = artworkUri
    }
    val metadata = gg4(metadataBuilder)
    val clippingBuilder = va2()
    val liveBuilder = xf4()
    val uri = Uri.parse(url)
    val localConfiguration = if (uri != null) {
        zf4(uri, mimeType, null, null, Collections.emptyList(), o76.e, tag, C.TIME_UNSET)
    } else {
        null
    }
    return cg4(mediaId, wf4(clippingBuilder), localConfiguration, yf4(liveBuilder), metadata, ag4.a)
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

/**
 * The receiver must be a u72, or the cast throws ClassCastException.
 */
fun Player.prepareMedia3Audio(
    mediaItem: cg4,
    playWhenReady: Boolean? = null,
    resetPosition: Boolean = true
) {
    val player = this as u72
    val mediaItems = kb3.t(mediaItem)
    player.n0()
    val mediaSources = player.f(mediaItems)
    player.n0()
    player.W(mediaSources, -1, C.TIME_UNSET, resetPosition)
    player.K()
    // A null playWhenReady leaves Y uncalled, keeping the player's current value.
    playWhenReady?.let { player.Y(it) }
}

fun Player.appendMedia3Audio(mediaItem: cg4) {
    (this as u72).b(kb3.t(mediaItem))
}

fun Player.prepareMedia3AudioPlaylist(
    mediaItems: List<cg4>,
    startIndex: Int = 0,
    startPositionMs: Long = C.TIME_UNSET,
    playWhenReady: Boolean? = null
) {
    require(mediaItems.isNotEmpty()) { "Media3 音频播放列表不能为空。" }
    // With three items, only startIndex 0, 1 or 2 passes.
    require(startIndex in mediaItems.indices) { "Media3 音频播放列表起始索引越界。" }
    // C.TIME_UNSET is the one negative value allowed.
    require(startPositionMs == C.TIME_UNSET || startPositionMs >= 0L) {
        "Media3 音频播放列表起始位置不能小于 0。"
    }

    val player = this as u72
    player.V(mediaItems, startIndex, startPositionMs)
    player.K()
    playWhenReady?.let { player.Y(it) }
}

fun ExoPlayer.releaseMedia3AudioPlayer() {
    (this as u72).L()
}

fun Player.toggleMedia3AudioPlayback() {
    val player = this as u72
    // Only an ended player gets R(0L) first; any other state keeps its position before Y receives
    // the inverse of E().
    if (player.x() == Player.STATE_ENDED) {
        player.R(0L)
    }
    player.Y(!player.E())
}
