/*
 * Lays out a paged album as a fixed-column lazy grid of square cells, with the column count and
 * cell side derived from the available width. AlbumGrid computes AlbumGridMetrics once per width.
 * When access is not Full, it puts a permission entry cell first. It then renders each paged slot
 * as a media cell or a placeholder, and adds a full-row spinner while paging loads. Every cell is
 * drawn through AlbumGridCellContainer. Media cells record their window bounds on each layout so
 * that a tap can hand them to onPreview.
 */
package com.mivara.android.album_ui.core.pages.album.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import com.mivara.android.album_ui.R
import com.mivara.android.album_ui.core.AlbumPermissionAccessState

/**
 * Applied on every side of the grid content and around the spinner row; the metrics subtract it
 * twice from the width, once for each horizontal edge.
 */
private val GRID_CONTENT_PADDING = 8.dp
/**
 * Upper bound for the drawn cell side; it also sets how many columns fit.
 */
private val GRID_ITEM_MAX_SIZE = 80.dp
private val GRID_ITEM_SPACING = 8.dp

/**
 * Selection is matched by item id, not object equality; onPreview gets null bounds if the tapped
 * cell has not been positioned yet.
 */
@Composable
fun AlbumGrid(
    gridState: LazyGridState,
    pagingItems: LazyPagingItems<AlbumMediaItem>,
    selectedItems: List<AlbumMediaItem>,
    permissionAccessState: AlbumPermissionAccessState,
    onPermissionClick: () -> Unit,
    onToggleSelection: (AlbumMediaItem) -> Unit,
    onPreview: (AlbumMediaItem, AlbumPreviewLaunchBounds?) -> Unit,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // 列数按可用宽度计算，格子边长不超过 GRID_ITEM_MAX_SIZE
        val metrics = remember(maxWidth) {
            // Clamped at zero so a parent narrower than the padding cannot give a negative width.
            val availableWidth = (maxWidth - GRID_CONTENT_PADDING * 2).coerceAtLeast(0.dp)
            // With n cells and n-1 gaps, n*80 + (n-1)*8 <= w is the same as n*88 <= w+8, hence the
            // extra spacing on top. Example: maxWidth 360dp gives 344dp available and (344+8)/88 =
            // 4 columns. At zero width the floor is 1 column.
            val columnCount = ((availableWidth + GRID_ITEM_SPACING) / (GRID_ITEM_MAX_SIZE + GRID_ITEM_SPACING))
                .toInt()
                .coerceAtLeast(1)
            // Continuing the example: (344 - 3*8)/4 = 80dp. At 400dp: 384dp available, still 4
            // columns, and (384-24)/4 = 90dp is capped to 80dp, so each grid slot is wider than
            // the drawn square. Zero width yields 0dp.
            val itemSize =
                ((availableWidth - GRID_ITEM_SPACING * (columnCount - 1)) / columnCount)
                    .coerceAtMost(GRID_ITEM_MAX_SIZE)

            // Kept by remember(maxWidth), so metrics are recomputed only when the width changes.
            AlbumGridMetrics(columnCount, itemSize)
        }
        // 未获得全部权限时，首格展示权限入口
        val showPermissionCell = permissionAccessState != AlbumPermissionAccessState.Full

        LazyVerticalGrid(
            columns = GridCells.Fixed(metrics.columnCount),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(GRID_CONTENT_PADDING),
            verticalArrangement = Arrangement.spacedBy(GRID_ITEM_SPACING),
            horizontalArrangement = Arrangement.spacedBy(GRID_ITEM_SPACING),
        ) {
            // 权限入口占据一个格子
            if (showPermissionCell) {
                // While shown, this unkeyed cell sits at grid index 0 and shifts every paged
                // item's grid index in gridState by one.
                item {
                    // None and Partial differ only in their content description. Full draws
                    // nothing and cannot be reached here because showPermissionCell already
                    // excludes it.
                    when (permissionAccessState) {
                        AlbumPermissionAccessState.None -> AlbumPermissionAccessCell(
                            size = metrics.itemSize,
                            iconRes = R.drawable.vector_add2,
                            contentDescription = "申请权限",
                            onClick = onPermissionClick
                        )

                        AlbumPermissionAccessState.Partial -> AlbumPermissionAccessCell(
                            size = metrics.itemSize,
                            iconRes = R.drawable.vector_add2,
                            contentDescription = "继续添加",
                            onClick = onPermissionClick
                        )

                        AlbumPermissionAccessState.Full -> Unit
                    }
                }
            }

            // Loaded items are keyed by id, so those ids must be unique across the list, as lazy
            // grid keys require. Unloaded slots fall back to an index-based key.
            items(
                count = pagingItems.itemCount,
                // 占位项没有业务 id 时用位置生成本地 key
                key = { index -> pagingItems[index]?.id ?: "placeholder_$index" }) { index ->
                val item = pagingItems[index]
                if (item != null) {
                    // A linear scan per visible cell, so the cost grows with the selection size.
                    val selected = selectedItems.any { it.id == item.id }
                    // The tap forwards whatever bounds the cell last recorded, possibly null.
                    AlbumMediaCell(
                        item = item,
                        size = metrics.itemSize,
                        selected = selected,
                        onClick = { bounds -> onPreview(item, bounds) },
                        onCheckClick = { onToggleSelection(item) }
                    )
                } else {
                    // A null entry means that slot has not been loaded yet.
                    AlbumMediaPlaceholderCell(size = metrics.itemSize)
                }
            }

            // 加载中时在末尾追加一整行
            if (pagingItems.loadState.append is LoadState.Loading || pagingItems.loadState.refresh is LoadState.Loading) {
                // maxLineSpan makes the spinner occupy a whole row. It appears for both the
                // initial refresh and later append loads.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(GRID_CONTENT_PADDING),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/** 媒体格、占位格和权限格共用的正方形容器。 */
@Composable
private fun AlbumGridCellContainer(
    modifier: Modifier = Modifier,
    size: Dp,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Fills the grid slot's width and stays square via aspectRatio. The inner box is then anchored
    // bottom-start inside it, so any slot width beyond size stays empty above and to the right.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        contentAlignment = Alignment.BottomStart
    ) {
        // Drawn at exactly size, capped at GRID_ITEM_MAX_SIZE by the metrics.
        Box(
            modifier = Modifier
                .size(size)
                .background(Color(0xFF4C4C4C))
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
            contentAlignment = Alignment.BottomStart,
            content = content
        )
    }
}

/** 媒体格内展示缩略图、选中标识、视频标识和时长。 */
@Composable
private fun AlbumMediaCell(
    item: AlbumMediaItem,
    size: Dp,
    selected: Boolean,
    onClick: (AlbumPreviewLaunchBounds?) -> Unit,
    onCheckClick: () -> Unit,
) {
    val imageLoader = rememberAlbumImageLoader()
    val model = rememberAlbumThumbnailModel(item, size)
    // 记录格子在窗口中的位置，供预览打开动画使用
    var launchBounds by remember(item.id) { mutableStateOf<AlbumPreviewLaunchBounds?>(null) }

    // Placed on the outer container, so the recorded bounds cover the whole square slot. Updates
    // are skipped while detached or zero-sized, leaving the last good value or null.
    AlbumGridCellContainer(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            if (coordinates.isAttached && coordinates.size.width > 0 && coordinates.size.height > 0) {
                // The window rect is converted to left, top, width, height. For example, left 8
                // and right 98 give width 90.
                val bounds = coordinates.boundsInWindow()
                launchBounds = AlbumPreviewLaunchBounds(
                    bounds.left,
                    bounds.top,
                    bounds.right - bounds.left,
                    bounds.bottom - bounds.top
                )
            }
        },
        size = size,
        onClick = { onClick(launchBounds) }
    ) {
        AsyncImage(
            model = model,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Has its own clickable, so tapping the check toggles selection while tapping elsewhere in
        // the cell opens the preview.
        Image(
            painter = painterResource(
                if (selected) R.drawable.vector_check_true else R.drawable.vector_check_false
            ),
            contentDescription = if (selected) "已选中" else "未选中",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopStart)
                .clickable(onClick = onCheckClick)
        )
        // Videos get a play icon at the bottom-start corner.
        if (item.mediaType == AlbumMediaType.Video) {
            Image(
                painter = painterResource(R.drawable.vector_play),
                contentDescription = "视频",
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.BottomStart)
            )
        }
        // The duration badge needs both a video and non-blank text; blank or whitespace-only text
        // shows no badge.
        if (item.mediaType == AlbumMediaType.Video && item.durationText.isBlank().not()) {
            Text(
                text = item.durationText,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp)
                    .background(Color.Black.copy(alpha = 0.45f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 10.sp
            )
        }
    }
}

/** 媒体尚未加载时只展示固定尺寸的空格子。 */
@Composable
private fun AlbumMediaPlaceholderCell(size: Dp) {
    // No click handler and no content, so the cell is an inert gray square.
    AlbumGridCellContainer(size = size)
}

/** 权限入口格：居中展示图标，点击申请权限。 */
@Composable
private fun AlbumPermissionAccessCell(
    size: Dp,
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
) {
    AlbumGridCellContainer(
        size = size,
        onClick = onClick
    ) {
        // Tinted white, drawn on the container's gray background.
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

/** 列数与格子边长。 */
private data class AlbumGridMetrics(
    val columnCount: Int,
    val itemSize: Dp,
)
