/*
 * Provides Player and MediaItem helpers for live streams. buildExoLiveMediaItem takes an item from
 * buildExoMediaItem and adds the live configuration, and prepareExoLive hands that item to
 * prepareExoMedia. The other helpers read the live offset and live flag, jump to the live edge,
 * and combine these readings into an ExoLiveState.
 */
@file:JvmName("ExoLiveExtensionsKt")

package com.mivara.android.album_ui.player

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

fun buildExoLiveMediaItem(
    url: String,
    liveConfig: ExoLiveConfig = ExoLiveConfig(),
    mediaId: String = url,
    mimeType: String? = null,
    tag: Any? = null
): MediaItem {
    // buildUpon starts a builder from the item that is already built, so only its live
    // configuration changes.
    return buildExoMediaItem(
        url = url,
        mediaId = mediaId,
        mimeType = mimeType,
        tag = tag
    ).buildUpon()
        .setLiveConfiguration(liveConfig.toMedia3LiveConfiguration())
        .build()
}

fun Player.currentExoLiveOffsetMs(): Long {
    return currentLiveOffset
}

fun Player.isExoLive(): Boolean {
    return isCurrentMediaItemLive
}

fun Player.prepareExoLive(
    url: String,
    liveConfig: ExoLiveConfig = ExoLiveConfig(),
    mediaId: String = url,
    mimeType: String? = null,
    tag: Any? = null,
    playWhenReady: Boolean = true
) {
    prepareExoMedia(
        mediaItem = buildExoLiveMediaItem(
            url = url,
            liveConfig = liveConfig,
            mediaId = mediaId,
            mimeType = mimeType,
            tag = tag
        ),
        playWhenReady = playWhenReady
    )
}

fun Player.seekExoToLiveEdge() {
    // Seeking to C.TIME_UNSET in the current item requests its default position, which for a live
    // window is the live edge.
    seekTo(currentMediaItemIndex, C.TIME_UNSET)
    playWhenReady = true
}

fun Player.toExoLiveState(
    liveEdgeToleranceMs: Long = 3_000L
): ExoLiveState {
    require(liveEdgeToleranceMs >= 0L) { "直播边缘容差不能小于 0。" }
    val liveOffsetMs = currentExoLiveOffsetMs()
    // With the default 3000 ms tolerance, an offset of 2500 counts as at the edge and 4000 does
    // not. C.TIME_UNSET, meaning no live offset is known, is never at the edge.
    return ExoLiveState(
        isLive = isExoLive(),
        liveOffsetMs = liveOffsetMs,
        isAtLiveEdge = liveOffsetMs != C.TIME_UNSET && liveOffsetMs <= liveEdgeToleranceMs
    )
}
