/*
 * Pairs a possibly null media item with an ExoPlayerState snapshot.
 */
package com.mivara.android.album_ui.player

import androidx.media3.common.MediaItem

data class ExoPlayerAnalysisEvent(
    val mediaItem: MediaItem?,
    val state: ExoPlayerState
)
