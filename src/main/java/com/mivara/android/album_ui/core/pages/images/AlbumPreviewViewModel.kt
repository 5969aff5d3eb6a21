/*
 * Owns one player controller for a whole preview list. At construction it builds a playlist from
 * only the video media items, prepares it muted and paused at the starting page's video if there
 * is one, and pre-caches those videos. Page changes then either play the matching video by id or
 * pause. Lifecycle and control calls are forwarded straight to the controller, and onCleared
 * releases it.
 */
package com.mivara.android.album_ui.core.pages.images

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.player.ExoPlayerCache
import com.mivara.android.album_ui.player.ExoPlayerConfig
import com.mivara.android.album_ui.player.createCachedExoDataSourceFactory
import com.mivara.android.album_ui.player.imp.ExoPlayerController
import com.mivara.android.album_ui.player.imp.ExoPlayerControllerConfig
import com.mivara.android.album_ui.player.imp.ExoPlayerControllerMediaItem

internal class AlbumPreviewViewModel(
    application: Application,
    initialPreviewItems: List<AlbumImagePreviewItem>,
    initialPage: Int,
) : AndroidViewModel(application) {
    private val playerController = ExoPlayerController(application)
    private val cachedVideoDataSourceFactory =
        application.createCachedExoDataSourceFactory(ExoPlayerCache.get(application))

    /**
     * A copied snapshot, so page indexes cannot shift if the caller later changes its list.
     */
    val previewItems: List<AlbumImagePreviewItem> = initialPreviewItems.toList()

    /**
     * Keeps list order but drops non-video entries, so playlist positions differ from page
     * numbers; videos are addressed by media id instead.
     */
    private val previewVideos =
        previewItems.mapNotNull { item ->
            (item as? AlbumImagePreviewItem.AlbumMedia)
                ?.mediaItem
                ?.takeIf { it.mediaType == AlbumMediaType.Video }
        }
    private val videoPlaylist = previewVideos.map { item ->
        ExoPlayerControllerMediaItem(
            mediaId = item.id,
            url = item.link,
        )
    }
    val player = playerController.player
    val playerState = playerController.playerState
    /**
     * Prepared muted and without autoplay; playback starts only through playMedia or
     * togglePlayback.
     */
    private val playbackConfig = ExoPlayerControllerConfig(
        autoPlay = false,
        playerConfig = ExoPlayerConfig(volume = 0f),
        dataSourceFactory = cachedVideoDataSourceFactory,
    )

    init {
        // Null unless the starting page is a video, e.g. pages [Resource, video "a"] with
        // initialPage 1 give "a", initialPage 0 gives null.
        val initialMediaId = (previewItems.getOrNull(initialPage) as? AlbumImagePreviewItem.AlbumMedia)
            ?.mediaItem
            ?.takeIf { it.mediaType == AlbumMediaType.Video }
            ?.id
        playerController.preparePlaylist(
            items = videoPlaylist,
            initialMediaId = initialMediaId,
            config = playbackConfig,
        )
        // Pre-caches every video in the list up front, not just the first page's.
        playerController.preCache(
            urls = previewVideos.map { it.link },
        )
    }

    fun onCurrentPreviewPageChanged(page: Int) {
        val item = previewItems.getOrNull(page)
        // An out-of-range page pauses rather than throwing.
        if (item == null) {
            playerController.pause()
            return
        }
        val mediaItem = (item as? AlbumImagePreviewItem.AlbumMedia)?.mediaItem
        // This also catches a null mediaItem (null != Video), so past this point mediaItem is a
        // non-null video.
        if (mediaItem?.mediaType != AlbumMediaType.Video) {
            playerController.pause()
            return
        }

        playerController.playMedia(mediaItem.id)
    }

    fun onPageStarted() {
        playerController.onPageStarted()
    }

    fun onPageStopped() {
        playerController.onPageStopped()
    }

    fun togglePlayback() {
        playerController.togglePlayback()
    }

    fun toggleMute() {
        playerController.toggleMute()
    }

    fun retry() {
        playerController.retry()
    }

    fun seekTo(positionMs: Long) {
        playerController.seekTo(positionMs)
    }

    /**
     * Releases the player once the owning scope clears this ViewModel.
     */
    public override fun onCleared() {
        playerController.release()
    }

    companion object {
        fun provideFactory(
            application: Application,
            initialPreviewItems: List<AlbumImagePreviewItem>,
            initialPage: Int,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Only this class (or a supertype of it) can be created; any other requested
                    // class throws below.
                    if (modelClass.isAssignableFrom(AlbumPreviewViewModel::class.java)) {
                        return AlbumPreviewViewModel(
                            application = application,
                            initialPreviewItems = initialPreviewItems,
                            initialPage = initialPage,
                        ) as T
                    }
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
        }
    }
}
