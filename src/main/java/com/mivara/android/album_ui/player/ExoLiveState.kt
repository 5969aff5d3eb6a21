/*
 * Snapshot of a player's live status, as built by toExoLiveState.
 */
package com.mivara.android.album_ui.player

data class ExoLiveState(
    val isLive: Boolean,
    val liveOffsetMs: Long,
    val isAtLiveEdge: Boolean
)
