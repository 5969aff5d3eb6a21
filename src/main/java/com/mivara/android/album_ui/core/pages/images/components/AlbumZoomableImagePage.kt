/*
 * Shows one preview item as a zoomable page: a thumbnail cover fills the page until the full image
 * finishes loading, and the full image is drawn above it at zero alpha until then. Scale and
 * offset live in state keyed by the item key and reach the image only through its graphics layer.
 * They snap back to 1x and zero whenever the page is inactive or the full image is not ready. The
 * decoded size fixes a fitted display rectangle, and offsets are clamped to the scaled overflow.
 * One-finger drags are taken from the outer pager only while the image can still move that way,
 * and the zoom flag goes out through onZoomStateChanged.
 */
package com.mivara.android.album_ui.core.pages.images.components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem
import com.mivara.android.album_ui.core.utils.resolveAlbumImagePreviewKey
import com.mivara.android.album_ui.core.utils.resolveAlbumImagePreviewOriginalModel
import com.mivara.android.album_ui.core.utils.resolveAlbumImagePreviewThumbnailModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 预览页中单张可缩放图片分页组件。
 */
@Composable
fun AlbumZoomableImagePage(
    item: AlbumImagePreviewItem,
    loader: ImageLoader,
    isActivePage: Boolean,
    modifier: Modifier = Modifier,
    onZoomStateChanged: (Boolean) -> Unit = {},
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Recomputed only when the item changes; all per-image state below is keyed by this value
    // rather than by the item, so a new item with an equal key keeps the current zoom.
    val itemKey = remember(item) { resolveAlbumImagePreviewKey(item) }
    val originalModel = remember(item) { resolveAlbumImagePreviewOriginalModel(item) }
    // 缩放和加载状态按独立的 item key 重置，避免把上一张图的状态带到当前页
    val scale = remember(itemKey) { mutableFloatStateOf(1f) }
    // Translation in pixels added after scaling; zero keeps the image centred in its display
    // rectangle.
    val offset = remember(itemKey) {
        mutableStateOf(androidx.compose.ui.geometry.Offset.Zero)
    }
    // 原图就绪前只本地保留封面预览，原图开始加载或切换到新的 item 时立即把旧态回灌清空，避免上一张封面短暂闪到当前页
    val originalImageReady = remember(itemKey) { mutableStateOf(false) }
    // Stays null until a successful load reports a drawable whose width and height are both
    // positive.
    val originalImageIntrinsicSize = remember(itemKey) { mutableStateOf<IntSize?>(null) }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = Color(0xFF2F2F2F),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // 封面预览按固定的缩略尺寸请求，至少 1px
        val thumbnailSizePx = remember(density) {
            // The thumbnail constant is in dp, so at density 2.75 the cover is requested at 80 ×
            // 2.75 = 220 px.
            with(density) { ALBUM_IMAGE_THUMBNAIL_SIZE.dp.roundToPx() }.coerceAtLeast(1)
        }
        // Read from the constraints on every recomposition, so a resize or rotation changes the
        // display rectangle, the gesture keys and the image request together.
        val containerWidthPx = with(density) { maxWidth.toPx() }
        val containerHeightPx = with(density) { maxHeight.toPx() }
        // 按原图尺寸和容器计算显示矩形，原图尺寸未知时用容器尺寸代替
        val displaySizePx = resolveAlbumImageDisplaySizePx(
            originalImageIntrinsicSize = originalImageIntrinsicSize.value,
            containerWidthPx = containerWidthPx,
            containerHeightPx = containerHeightPx,
        )
        // Converted back to dp because Modifier.size below takes dp; the gesture and layer code
        // keeps using the pixel values.
        val displayWidth = with(density) { displaySizePx.width.toDp() }
        val displayHeight = with(density) { displaySizePx.height.toDp() }
        // May be null, and then no cover is drawn at all while the full image loads.
        val coverPreviewModel = remember(item, thumbnailSizePx) {
            resolveAlbumImagePreviewThumbnailModel(
                item = item,
                thumbnailSizePx = thumbnailSizePx,
            )
        }
        // 原图按容器尺寸精确解码
        val originalImageRequest = remember(context, originalModel, containerWidthPx, containerHeightPx) {
            // The request is rebuilt, and so reloaded, when the container size changes; each
            // dimension is rounded and kept at least 1 px so an empty container still yields a
            // valid size, and no crossfade means the image appears the moment its alpha flips to
            // 1.
            ImageRequest.Builder(context)
                .data(originalModel)
                .size(
                    containerWidthPx.roundToInt().coerceAtLeast(1),
                    containerHeightPx.roundToInt().coerceAtLeast(1),
                )
                .precision(Precision.EXACT)
                .crossfade(false)
                .build()
        }
        // 切换到新的 item 时清空原图就绪状态和尺寸
        LaunchedEffect(itemKey) {
            // Runs on first composition and on every key change, so the new image stays hidden and
            // unsized until its own onSuccess arrives.
            originalImageReady.value = false
            originalImageIntrinsicSize.value = null
        }

        // Runs when the page becomes inactive or readiness drops (new item, reload or error), so a
        // page swiped away comes back unzoomed, and the caller is told it is no longer zoomed.
        LaunchedEffect(isActivePage, originalImageReady.value) {
            if (!isActivePage || !originalImageReady.value) {
                scale.floatValue = ALBUM_IMAGE_MIN_SCALE
                offset.value = androidx.compose.ui.geometry.Offset.Zero
                onZoomStateChanged(false)
            }
        }
        // Re-runs on every scale change during a pinch; comparing with 1.02 instead of 1 means a
        // residue such as 1.01 still counts as not zoomed.
        LaunchedEffect(isActivePage, originalImageReady.value, scale.floatValue) {
            onZoomStateChanged(
                isActivePage &&
                    originalImageReady.value &&
                    scale.floatValue > ALBUM_IMAGE_ZOOM_THRESHOLD,
            )
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The cover only shows while the full image is not ready; the full image is already
            // composed above it but fully transparent.
            if (!originalImageReady.value && coverPreviewModel != null) {
                AsyncImage(
                    model = coverPreviewModel,
                    contentDescription = item.contentDescription,
                    imageLoader = loader,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }

            // The fixed size makes tap and drag coordinates relative to the fitted rectangle, and
            // both pointerInput blocks list every captured value as a key so their coroutines
            // restart with fresh values instead of stale ones.
            val interactiveImageModifier = Modifier
                .size(width = displayWidth, height = displayHeight)
                .pointerInput(
                    itemKey,
                    isActivePage,
                    originalImageReady.value,
                    displaySizePx.width,
                    displaySizePx.height,
                    containerWidthPx,
                    containerHeightPx,
                ) {
                    // When inactive or not ready the block installs no detector, so taps fall
                    // through to whatever handles them outside.
                    if (isActivePage && originalImageReady.value) {
                        detectTapGestures(
                            onDoubleTap = { tapOffset ->
                                if (scale.floatValue > ALBUM_IMAGE_ZOOM_THRESHOLD) {
                                    // A double tap on an image already above the threshold zooms
                                    // straight back to 1x and recentres it.
                                    scale.floatValue = ALBUM_IMAGE_MIN_SCALE
                                    offset.value = androidx.compose.ui.geometry.Offset.Zero
                                } else {
                                    // Clamping the double-tap scale keeps it inside [1, 4] even if
                                    // the constants are changed.
                                    val targetScale = ALBUM_IMAGE_DOUBLE_TAP_SCALE
                                        .coerceIn(ALBUM_IMAGE_MIN_SCALE, ALBUM_IMAGE_MAX_SCALE)
                                    val pivot = androidx.compose.ui.geometry.Offset(
                                        x = displaySizePx.width / 2f,
                                        y = displaySizePx.height / 2f,
                                    )
                                    // Keeps the tapped point under the finger, because the layer
                                    // scales about its centre: display 1000×800, tap at (900,
                                    // 400), pivot (500, 400), so the offset is (−400, 0) × 1.5 =
                                    // (−600, 0), and the point lands at 500 + 400 × 2.5 − 600 =
                                    // 900.
                                    val targetOffset = (pivot - tapOffset) * (targetScale - ALBUM_IMAGE_MIN_SCALE)
                                    scale.floatValue = targetScale
                                    // With a 1080 px wide container the example above allows
                                    // ±(2500 − 1080) / 2 = ±710, so −600 is kept unchanged.
                                    offset.value = clampAlbumImageOffset(
                                        rawOffset = targetOffset,
                                        scale = targetScale,
                                        baseImageWidthPx = displaySizePx.width,
                                        baseImageHeightPx = displaySizePx.height,
                                        containerWidthPx = containerWidthPx,
                                        containerHeightPx = containerHeightPx,
                                    )
                                }
                            },
                        )
                    }
                }
                .pointerInput(
                    isActivePage,
                    originalImageReady.value,
                    displaySizePx.width,
                    displaySizePx.height,
                    containerWidthPx,
                    containerHeightPx,
                ) {
                    // Same gating as the tap block: no detector means pinches and drags go
                    // straight to the outer pager.
                    if (isActivePage && originalImageReady.value) {
                        // shouldConsumePan reads scale and offset at the time of each event, not
                        // when the detector started.
                        detectAlbumImageTransformGestures(
                            shouldConsumePan = { pan ->
                                canAlbumImageConsumePan(
                                    pan = pan,
                                    scale = scale.floatValue,
                                    currentOffset = offset.value,
                                    baseImageWidthPx = displaySizePx.width,
                                    baseImageHeightPx = displaySizePx.height,
                                    containerWidthPx = containerWidthPx,
                                    containerHeightPx = containerHeightPx,
                                )
                            },
                            onTransform = { pan, zoom ->
                                val nextScale = (scale.floatValue * zoom)
                                    .coerceIn(ALBUM_IMAGE_MIN_SCALE, ALBUM_IMAGE_MAX_SCALE)
                                scale.floatValue = nextScale
                                offset.value = clampAlbumImageOffset(
                                    rawOffset = if (nextScale <= ALBUM_IMAGE_MIN_SCALE) {
                                        // Reaching 1x forces the offset to zero, so pinching fully
                                        // out always recentres the image.
                                        androidx.compose.ui.geometry.Offset.Zero
                                    } else {
                                        // The pointer input sits before the graphics layer in the
                                        // chain, so the pan is in unscaled layout pixels and moves
                                        // the image one to one with the finger.
                                        offset.value + pan
                                    },
                                    scale = nextScale,
                                    baseImageWidthPx = displaySizePx.width,
                                    baseImageHeightPx = displaySizePx.height,
                                    containerWidthPx = containerWidthPx,
                                    containerHeightPx = containerHeightPx,
                                )
                            },
                        )
                    }
                }
                .graphicsLayer {
                    // Scale is applied around the layer's default centre origin, which the
                    // double-tap offset above relies on.
                    scaleX = scale.floatValue
                    scaleY = scale.floatValue
                    translationX = offset.value.x
                    translationY = offset.value.y
                    // 原图没请求完成前保持透明
                    alpha = if (originalImageReady.value) 1f else 0f
                }

            // Its callbacks alone drive readiness and intrinsic size, which in turn switch the
            // cover, spinner, alpha and gestures.
            AsyncImage(
                model = originalImageRequest,
                contentDescription = item.contentDescription,
                imageLoader = loader,
                modifier = interactiveImageModifier,
                onSuccess = { success ->
                    originalImageReady.value = true
                    // 记录原图真实尺寸，用于计算显示矩形
                    originalImageIntrinsicSize.value = success.result.drawable.resolveIntrinsicSize()
                },
                onError = {
                    originalImageReady.value = false
                    originalImageIntrinsicSize.value = null
                },
                onLoading = {
                    originalImageReady.value = false
                },
                contentScale = ContentScale.Fit,
            )

            // The spinner also stays up after an error, since onError leaves readiness false;
            // inactive pages never show it.
            if (isActivePage && !originalImageReady.value) {
                CircularProgressIndicator(color = AlbumWhite)
            }
        }
    }
}

/**
 * Keeps the image covering its overflow: each axis may move by half of the scaled overflow, and
 * not at all when the scaled image fits the container on that axis.
 */
private fun clampAlbumImageOffset(
    rawOffset: androidx.compose.ui.geometry.Offset,
    scale: Float,
    baseImageWidthPx: Float,
    baseImageHeightPx: Float,
    containerWidthPx: Float,
    containerHeightPx: Float,
): androidx.compose.ui.geometry.Offset {
    // Example: display 1080×810 in a 1080×2000 container at scale 2 gives maxX (2160 − 1080) / 2 =
    // 540, while maxY (1620 − 2000) / 2 is negative and becomes 0, locking the vertical axis.
    val maxOffsetX = max((baseImageWidthPx * scale - containerWidthPx) / 2f, 0f)
    val maxOffsetY = max((baseImageHeightPx * scale - containerHeightPx) / 2f, 0f)
    return androidx.compose.ui.geometry.Offset(
        x = rawOffset.x.coerceIn(-maxOffsetX, maxOffsetX),
        y = rawOffset.y.coerceIn(-maxOffsetY, maxOffsetY),
    )
}

/**
 * Tests only the dominant axis of the drag and returns true when the whole step stays inside the
 * clamp range. Example: maxX 540, offset 500, pan +60 gives 560, clamped to 540, so it returns
 * false and the pager may turn the page.
 */
private fun canAlbumImageConsumePan(
    pan: androidx.compose.ui.geometry.Offset,
    scale: Float,
    currentOffset: androidx.compose.ui.geometry.Offset,
    baseImageWidthPx: Float,
    baseImageHeightPx: Float,
    containerWidthPx: Float,
    containerHeightPx: Float,
): Boolean {
    // At 1x a single-finger drag is never taken, so unzoomed pages swipe normally.
    if (scale <= ALBUM_IMAGE_MIN_SCALE) return false
    val maxOffsetX = max(
        a = (baseImageWidthPx * scale - containerWidthPx) / 2f,
        b = 0f,
    )
    val maxOffsetY = max(
        a = (baseImageHeightPx * scale - containerHeightPx) / 2f,
        b = 0f,
    )
    // Zero movement (for example a stationary event) never claims the gesture on its own.
    if (pan == androidx.compose.ui.geometry.Offset.Zero) {
        return false
    }
    // Ties go to the horizontal axis; movement along the other axis is ignored for this decision.
    if (abs(pan.x) >= abs(pan.y)) {
        // 只有拖拽已经落在水平可滚余量之外时才放行给外层分页，这样缩放后继续横向平移图片就不会把滑动误判成翻页。
        val nextOffsetX = (pan.x + currentOffset.x).coerceIn(-maxOffsetX, maxOffsetX)
        return nextOffsetX == pan.x + currentOffset.x
    }
    // The vertical case uses the same exact-fit test against maxOffsetY.
    val nextOffsetY = (pan.y + currentOffset.y).coerceIn(-maxOffsetY, maxOffsetY)
    return nextOffsetY == pan.y + currentOffset.y
}

/**
 * Handles one gesture per loop from first down until every pointer is up, with no touch slop, and
 * consumes all changes of each event it acts on so the outer pager ignores them.
 */
private suspend fun PointerInputScope.detectAlbumImageTransformGestures(
    shouldConsumePan: (androidx.compose.ui.geometry.Offset) -> Boolean,
    onTransform: (androidx.compose.ui.geometry.Offset, Float) -> Unit,
) = awaitEachGesture {
    // requireUnconsumed = false lets the gesture start even when the tap detector or a parent has
    // already consumed the down.
    awaitFirstDown(requireUnconsumed = false)
    do {
        val event = awaitPointerEvent()
        // Counts pointers still down in this event; two or more always count as a pinch.
        val pressedPointers = event.changes.count { it.pressed }
        val centerCurrent = event.calculateCentroid(useCurrent = true)
        // The centroid is Unspecified when no pointer is pressed in the current state, for example
        // on the final lift, and then the pan is treated as zero.
        val pan = if (centerCurrent == Offset.Unspecified) {
            androidx.compose.ui.geometry.Offset.Zero
        } else {
            centerCurrent - event.calculateCentroid(useCurrent = false)
        }
        val zoomCurrent = event.calculateCentroidSize(useCurrent = true)
        val zoomPrevious = event.calculateCentroidSize(useCurrent = false)
        // A single pointer has a centroid size of 0, so the zoom stays 1 and no division by zero
        // can occur.
        val zoom = if (zoomCurrent == 0f || zoomPrevious == 0f) {
            1f
        } else {
            zoomCurrent / zoomPrevious
        }
        // 单指只有在图片已经处于可继续平移的缩放状态时才接管，否则继续还给外层分页处理翻页。
        val shouldConsumeGesture =
            pressedPointers > 1 || zoom != 1f || shouldConsumePan(pan)
        // Once taken, the whole event is consumed, including any small pan that accompanies a
        // pinch.
        if (shouldConsumeGesture) {
            onTransform(pan, zoom)
            event.changes.forEach { change -> change.consume() }
        }
    } while (event.changes.any { it.pressed })
}

private fun resolveAlbumImageDisplaySizePx(
    originalImageIntrinsicSize: IntSize?,
    containerWidthPx: Float,
    containerHeightPx: Float,
): AlbumImageDisplaySizePx {
    // Each axis falls back to the container independently when its size is missing or not
    // positive.
    val intrinsicWidthPx = originalImageIntrinsicSize?.width
        ?.takeIf { it > 0 }
        ?.toFloat()
        ?: containerWidthPx
    val intrinsicHeightPx = originalImageIntrinsicSize?.height
        ?.takeIf { it > 0 }
        ?.toFloat()
        ?: containerHeightPx
    // The smaller axis ratio wins, so the whole image fits inside the container. Example: container
    // 1080x2000 and image 4000x3000 give fitScale 0.27 and a 1080x810 display. With an unknown
    // size, fitScale is 1 and the display equals the container.
    val fitScale = min(
        containerWidthPx / intrinsicWidthPx,
        containerHeightPx / intrinsicHeightPx,
    )
    // At least one side always equals the container side, and neither side is larger than the
    // container.
    return AlbumImageDisplaySizePx(
        width = intrinsicWidthPx * fitScale,
        height = intrinsicHeightPx * fitScale,
    )
}

/**
 * Returns null when either dimension is not positive, as with drawables that report −1 for having
 * no intrinsic size.
 */
private fun Drawable.resolveIntrinsicSize(): IntSize? {
    val widthPx = intrinsicWidth.takeIf { it > 0 } ?: return null
    val heightPx = intrinsicHeight.takeIf { it > 0 } ?: return null
    return IntSize(width = widthPx, height = heightPx)
}

/**
 * Spinner colour for the loading state.
 */
private val AlbumWhite = Color.White
/**
 * Lowest allowed scale, and also the value every reset restores.
 */
private const val ALBUM_IMAGE_MIN_SCALE = 1f
private const val ALBUM_IMAGE_DOUBLE_TAP_SCALE = 2.5f
/**
 * Cover size in dp before conversion to pixels.
 */
private const val ALBUM_IMAGE_THUMBNAIL_SIZE = 80f
/**
 * Scales at or below this count as not zoomed, both for reporting and for the double-tap toggle.
 */
private const val ALBUM_IMAGE_ZOOM_THRESHOLD = 1.02f
/**
 * Upper bound for pinch and double-tap scales.
 */
private const val ALBUM_IMAGE_MAX_SCALE = 4f
