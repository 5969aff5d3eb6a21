/*
 * Shows a full-screen, swipeable preview of album images and videos under a page-counter toolbar.
 * AlbumImagesScreen clamps the start page and owns the pager, zoom and toolbar-visibility state.
 * It passes them to AlbumImagesPagerContent, which draws the pages inside the launch-bounds
 * animated container. The pager content gets an AlbumPreviewViewModel keyed by the list, forwards
 * lifecycle start/stop and the settled page to it, and gives the shared player only to the settled
 * video page. Zoom changes from the current image page flow back up to turn off swiping, and each
 * page change clears zoom and shows the toolbar again.
 */
package com.mivara.android.album_ui.core.pages.images

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.ImageLoader
import kotlinx.coroutines.launch

import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import com.mivara.android.album_ui.core.pages.album.components.rememberAlbumImageLoader
import com.mivara.android.album_ui.core.pages.images.components.AlbumImagesToolbar
import com.mivara.android.album_ui.core.pages.images.components.AlbumPreviewAnimatedContainer
import com.mivara.android.album_ui.core.pages.images.components.AlbumVideoPreviewPage
import com.mivara.android.album_ui.core.pages.images.components.AlbumZoomableImagePage

/**
 * Draws one page per preview item. Videos are bound to the ViewModel's player, and images report
 * zoom so the caller can lock swiping while zoomed.
 */
@Composable
private fun AlbumImagesPagerContent(
    images: List<AlbumImagePreviewItem>,
    pagerState: PagerState,
    imageLoader: ImageLoader,
    clippedPage: Boolean,
    onCurrentPageZoomedChange: (Boolean) -> Unit,
    onClose: () -> Unit,
    onToggleControls: () -> Unit,
) {
    // The pager always reports at least one page, so returning here keeps that placeholder page
    // from being drawn when there is nothing to show.
    if (images.isEmpty()) {
        return
    }

    val context = LocalContext.current.applicationContext
    // The factory is used only when this owner has no AlbumPreviewViewModel for this list yet. The
    // ViewModel is seeded with the images and page from that moment, and later recompositions with
    // the same list reuse it.
    // applicationContext of an Android app is its Application, which makes the cast hold.
    val factory = remember(context, images) {
        AlbumPreviewViewModel.provideFactory(
            context as Application,
            images,
            pagerState.currentPage,
        )
    }
    // The key uses the list's hash, so a list with different content gets its own ViewModel within
    // the same owner instead of reusing the one seeded for the old list.
    val previewViewModel: AlbumPreviewViewModel = viewModel(
        key = "AlbumPreviewViewModel:${images.hashCode()}",
        factory = factory,
    )
    // Pages index into the ViewModel's previewItems by pager page number, not into images.
    val previewItems = previewViewModel.previewItems
    val player by previewViewModel.player.collectAsStateWithLifecycle()
    val playerState by previewViewModel.playerState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // The page's start and stop reach the player: it pauses while the page is stopped.
    LifecycleStartEffect(previewViewModel) {
        previewViewModel.onPageStarted()
        onStopOrDispose { previewViewModel.onPageStopped() }
    }

    // Keyed on settledPage rather than currentPage, so the ViewModel switches media only once a
    // swipe comes to rest, not for every page passed during it.
    LaunchedEffect(pagerState.settledPage) {
        previewViewModel.onCurrentPreviewPageChanged(pagerState.settledPage)
    }

    // One neighbour on each side is composed ahead of time. Neighbours see isCurrentPage false, so
    // they get no player and their zoom is ignored.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        beyondViewportPageCount = 1,
        userScrollEnabled = !clippedPage,
    ) { page ->
        val item = previewItems[page]
        // During a drag the page being left stays current until the pager settles on the new one.
        val isCurrentPage = page == pagerState.settledPage
        // Only media items whose type is Video get the video page. Any other item, media or not,
        // goes to the zoomable image page.
        if (item is AlbumImagePreviewItem.AlbumMedia && item.mediaItem.mediaType == AlbumMediaType.Video) {
            // The shared player is attached to the settled page alone, so only one page shows it
            // at a time. playerState is passed to every video page.
            AlbumVideoPreviewPage(
                player = if (isCurrentPage) player else null,
                state = playerState,
                onVoiceClick = previewViewModel::toggleMute,
                onSeek = previewViewModel::seekTo,
                onPrevious = { scope.launch { pagerState.animateScrollToPage(page - 1) } },
                onNext = { scope.launch { pagerState.animateScrollToPage(page + 1) } },
                onClose = onClose,
                onToggleControls = onToggleControls,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            AlbumZoomableImagePage(
                item = item,
                loader = imageLoader,
                isActivePage = isCurrentPage,
                modifier = Modifier.fillMaxSize(),
                // Only the current page reports its zoom state.
                onZoomStateChanged = { enabled ->
                    if (isCurrentPage) {
                        onCurrentPageZoomedChange(enabled)
                    }
                },
            )
        }
    }
}

/**
 * Entry screen for the preview. A null title falls back to a position counter, and onBack serves
 * both the toolbar and the video page's close action.
 */
@Composable
fun AlbumImagesScreen(
    images: List<AlbumImagePreviewItem>,
    initialPage: Int,
    modifier: Modifier = Modifier,
    title: String? = null,
    launchBounds: AlbumPreviewLaunchBounds? = null,
    onBack: () -> Unit,
) {
    // Example: with 5 images, initialPage 9 becomes 4 and -2 becomes 0. An empty list gives 0.
    val safeInitialPage = remember(images.size, initialPage) {
        if (images.isEmpty()) {
            0
        } else {
            initialPage.coerceIn(0, images.lastIndex)
        }
    }
    // The pager always keeps at least one page.
    val pagerState = rememberPagerState(initialPage = safeInitialPage) {
        images.size.coerceAtLeast(1)
    }
    val imageLoader = rememberAlbumImageLoader()
    var currentPageZoomed by remember { mutableStateOf(false) }
    // A tap on a video page shows or hides the toolbar with the video's own controls.
    var controlsVisible by remember { mutableStateOf(true) }
    // Start page already applied, kept across recreation so a restored page is not scrolled away.
    var appliedInitialPage by rememberSaveable { mutableStateOf(safeInitialPage) }

    // rememberPagerState applies initialPage only when it is first created. Later changes to the
    // start page (or its clamp to a changed list) are applied by scrolling.
    LaunchedEffect(safeInitialPage, images.size) {
        // Example: the screen opens at page 2 and the caller then passes 4, so 4 differs from the
        // applied 2 and the pager scrolls to 4. After recreation the saved value already equals
        // safeInitialPage, so a page the user swiped to is kept.
        if (images.isNotEmpty() && appliedInitialPage != safeInitialPage) {
            appliedInitialPage = safeInitialPage
            pagerState.scrollToPage(safeInitialPage)
        }
    }
    // Keyed on currentPage, which can change mid-swipe, so a zoomed or hidden-controls state never
    // carries over to the next page.
    LaunchedEffect(pagerState.currentPage) {
        currentPageZoomed = false
        controlsVisible = true
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF2F2F2F)),
    ) {
        // Example: on page index 2 of 7 with no title the toolbar reads 3/7.
        val resolvedTitle = title ?: resolveAlbumImagesToolbarTitle(pagerState.currentPage, images.size)

        if (controlsVisible) {
            AlbumImagesToolbar(
                title = resolvedTitle,
                onBack = onBack,
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clipToBounds(),
        ) {
            // isClosing is always false here, so only the opening animation from launchBounds
            // applies.
            AlbumPreviewAnimatedContainer(
                bounds = launchBounds,
                isClosing = false,
                modifier = Modifier.fillMaxSize(),
                content = {
                    AlbumImagesPagerContent(
                        images = images,
                        pagerState = pagerState,
                        imageLoader = imageLoader,
                        clippedPage = currentPageZoomed,
                        onCurrentPageZoomedChange = { currentPageZoomed = it },
                        onClose = onBack,
                        onToggleControls = { controlsVisible = !controlsVisible },
                    )
                },
            )
        }
    }
}

/**
 * Converts the zero-based page to a one-based counter, e.g. page 0 of 3 gives 1/3. A total of zero
 * or less yields no counter text.
 */
private fun resolveAlbumImagesToolbarTitle(currentPage: Int, totalCount: Int): String {
    return if (totalCount <= 0) {
        ""
    } else {
        "${currentPage + 1}/$totalCount"
    }
}
