/*
 * Renders the album picker page as a toolbar, a paged media grid and a bottom bar stacked in a
 * column on a dark surface. State comes from the view model's UI state flow and its paging flow.
 * Selection toggles go back to the view model, while back, camera, settings and confirm actions go
 * out to the caller. A preview tap turns the currently loaded items into preview items and passes
 * the list, the tapped position and the launch bounds to the caller. When the media version
 * changes, the paging data reloads and the grid returns to the top.
 */
package com.mivara.android.album_ui.core.pages.album

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumOpenOptions
import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import com.mivara.android.album_ui.core.pages.album.components.AlbumBottomBar
import com.mivara.android.album_ui.core.pages.album.components.AlbumGrid
import com.mivara.android.album_ui.core.pages.album.components.AlbumToolbar
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem
import com.mivara.android.album_ui.core.utils.toAlbumImagePreviewItem

private fun handleAlbumMediaPreviewClick(
    clickedItem: AlbumMediaItem,
    snapshotItems: List<AlbumMediaItem>,
    onPreviewClick: (
        List<AlbumImagePreviewItem>,
        Int,
        AlbumPreviewLaunchBounds?,
    ) -> Unit,
    sourceBounds: AlbumPreviewLaunchBounds?,
) {
    // The whole snapshot is mapped, not just the clicked item, so the caller receives the full
    // list in grid order.
    val previewItems = snapshotItems.map { it.toAlbumImagePreviewItem() }
    // Only AlbumMedia preview entries are compared by id, and any other kind never matches.
    // Example: snapshot ids [7, 9, 12] and a click on 9 gives index 1, because map keeps the
    // original order.
    val previewIndex = previewItems.indexOfFirst { previewItem ->
        (previewItem as? AlbumImagePreviewItem.AlbumMedia)?.mediaItem?.id == clickedItem.id
    }
    // indexOfFirst returns -1 when nothing matches, for example when the clicked item is no longer
    // in the snapshot. In that case no preview is opened.
    if (previewIndex >= 0) {
        onPreviewClick(previewItems, previewIndex, sourceBounds)
    }
}

/**
 * options is read only for enableCamera. The screen's own state is limited to the grid scroll
 * position and the handled media version.
 */
@Composable
internal fun AlbumScreen(
    model: AlbumViewModel,
    options: AlbumOpenOptions,
    onBackClick: () -> Unit,
    onCameraClick: () -> Unit,
    onOpenSettingsClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onPreviewClick: (
        List<AlbumImagePreviewItem>,
        Int,
        AlbumPreviewLaunchBounds?,
    ) -> Unit,
) {
            val uiState by model.uiState.collectAsStateWithLifecycle()
            // The effect below calls refresh on this same LazyPagingItems instance, so it must be
            // created before the effect.
            val pagingItems = model.pagingMediaFlow.collectAsLazyPagingItems()
            // The state is held here rather than inside the grid so that the effect can reset the
            // scroll position. rememberLazyGridState is saveable, so the position survives
            // recreation.
            val gridState = rememberLazyGridState()
            // Last media version already applied, kept across recreation of this screen.
            var handledMediaVersion by rememberSaveable { mutableStateOf(0L) }

            // 仅在媒体版本变化时刷新分页数据并滚动回顶部
            LaunchedEffect(uiState.mediaVersion) {
                // Versions of 0 or less are skipped, so there is no refresh or scroll until the
                // version rises above 0. The same value never reruns the effect, and a version
                // already applied before the screen was recreated is skipped as well.
                if (uiState.mediaVersion > 0L && uiState.mediaVersion != handledMediaVersion) {
                    // The version is recorded before the suspending scroll. If the effect is
                    // cancelled mid-scroll, the version still counts as handled and is not
                    // replayed.
                    handledMediaVersion = uiState.mediaVersion
                    // refresh reloads the paged data from the start, which matches the scroll to
                    // index 0 below.
                    pagingItems.refresh()
                    // scrollToItem suspends inside the effect's coroutine and is cancelled if
                    // mediaVersion changes again before it finishes.
                    gridState.scrollToItem(0)
                }
            }
            MaterialTheme {
                // The background is a fixed dark color whatever the MaterialTheme colors are.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color(0xFF2F2F2F),
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        AlbumToolbar(
                            title = uiState.title,
                            onBackClick = onBackClick,
                        )
                        // weight(1f) gives the grid all the height left after the toolbar and
                        // bottom bar, which keeps the bottom bar pinned at the bottom. onPreview
                        // reads itemSnapshotList at tap time, so the preview gets the items loaded
                        // at that moment.
                        AlbumGrid(
                            gridState = gridState,
                            pagingItems = pagingItems,
                            selectedItems = uiState.selectedItems,
                            permissionAccessState = uiState.permissionAccessState,
                            onPermissionClick = onOpenSettingsClick,
                            onToggleSelection = model::toggleSelection,
                            onPreview = { item, sourceBounds ->
                                handleAlbumMediaPreviewClick(
                                    clickedItem = item,
                                    snapshotItems = pagingItems.itemSnapshotList.items,
                                    onPreviewClick = onPreviewClick,
                                    sourceBounds = sourceBounds,
                                )
                            },
                            modifier = Modifier
                                .weight(1f),
                        )
                        // The confirm text and its enabled state arrive ready-made in uiState. The
                        // camera action is shown only when options.enableCamera is true.
                        AlbumBottomBar(
                            confirmText = uiState.confirmText,
                            isConfirmEnabled = uiState.isConfirmEnabled,
                            showCamera = options.enableCamera,
                            onConfirmClick = onConfirmClick,
                            onCameraClick = onCameraClick,
                        )
                    }
                }
            }
}
