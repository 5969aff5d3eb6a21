/*
 * Grows the content from a launch rectangle until it fills the container, and shrinks it back on
 * close. One animated progress value from 0 to 1 drives the box's size and offset through linear
 * interpolation. The open animation starts when a flag is set after the first composition. Closing
 * sets the target back to 0 and calls the callback once progress is near 0. Launch bounds are in
 * window coordinates, so they are shifted by the container's own window position, which is
 * measured during layout.
 */
package com.mivara.android.album_ui.core.pages.images.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.mivara.android.album_ui.AlbumPreviewLaunchBounds

/**
 * Length in milliseconds of the tween, used for both opening and closing.
 */
private const val AlbumPreviewAnimationDuration = 320

@Composable
fun AlbumPreviewAnimatedContainer(
    bounds: AlbumPreviewLaunchBounds?,
    isClosing: Boolean,
    modifier: Modifier = Modifier,
    onCloseAnimationEnd: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Starts false so the first frame draws at progress 0, the source rectangle. The effect below
    // then flips it, which changes the target to 1 and animates the open.
    var hasStartedOpenAnimation by remember { mutableStateOf(false) }
    // Keyed on isClosing, so each change of isClosing gets a fresh flag. The callback then fires
    // only once per closing phase, even though progress keeps relaunching the effect.
    var hasConsumedCloseEvent by remember(isClosing) { mutableStateOf(false) }
    // Stays null until the first layout pass, so until then the launch bounds are treated as
    // already container-relative. It is a remember key below, so its arrival recomputes the
    // resolved bounds.
    var containerBoundsInWindow by remember { mutableStateOf<Rect?>(null) }

    // 首次组合后触发打开动画。
    LaunchedEffect(Unit) {
        if (!hasStartedOpenAnimation) {
            hasStartedOpenAnimation = true
        }
    }

    val animationProgress by animateFloatAsState(
        targetValue = if (!isClosing && hasStartedOpenAnimation) 1f else 0f,
        animationSpec = tween(durationMillis = AlbumPreviewAnimationDuration),
        label = "album_preview_progress"
    )

    // 关闭动画跑完后通知调用方。
    LaunchedEffect(isClosing, animationProgress) {
        // The effect relaunches on every progress frame. The 0.01 threshold lets the callback fire
        // just before the tween settles. If isClosing is already true on the first composition,
        // progress is 0 and the callback fires at once.
        if (onCloseAnimationEnd != null && isClosing && !hasConsumedCloseEvent && animationProgress <= 0.01f) {
            hasConsumedCloseEvent = true
            onCloseAnimationEnd()
        }
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize().onGloballyPositioned { coordinates ->
            containerBoundsInWindow = coordinates.boundsInWindow()
        }
    ) {
        // The 1px floor keeps later clamping ranges valid when the constraints are zero.
        val containerWidthPx = with(density) { maxWidth.toPx() }.coerceAtLeast(1f)
        val containerHeightPx = with(density) { maxHeight.toPx() }.coerceAtLeast(1f)
        // A square of this size is used when there are no bounds, or when their width or height is
        // not positive.
        val fallbackSourceSizePx = with(density) { 96.dp.toPx() }

        // 将启动位置换算到容器坐标系；没有启动位置时居中。
        val resolvedBounds = remember(
            bounds,
            containerBoundsInWindow,
            containerWidthPx,
            containerHeightPx,
            fallbackSourceSizePx
        ) {
            // For example, a 1080x2000 container at density 3 gives a 288px fallback, so left =
            // 396, top = 856 and the center is (540, 1000).
            if (bounds == null) {
                val width = fallbackSourceSizePx
                val height = fallbackSourceSizePx
                val left = (containerWidthPx - width) / 2f
                val top = (containerHeightPx - height) / 2f
                ResolvedAlbumPreviewLaunchBounds(
                    leftPx = left.coerceIn(0f, containerWidthPx),
                    topPx = top.coerceIn(0f, containerHeightPx),
                    widthPx = width.coerceAtMost(containerWidthPx),
                    heightPx = height.coerceAtMost(containerHeightPx),
                    centerXPx = (left + width / 2f).coerceIn(0f, containerWidthPx),
                    centerYPx = (top + height / 2f).coerceIn(0f, containerHeightPx)
                )
            } else {
                val width = bounds.widthPx.takeIf { it > 0f } ?: fallbackSourceSizePx
                val height = bounds.heightPx.takeIf { it > 0f } ?: fallbackSourceSizePx
                // Converts to container coordinates. For example, bounds top 400 with the
                // container at window top 100 gives top 300. Left and top are then clamped into
                // the container, while width and height are only capped at its size.
                val left = bounds.leftPx - (containerBoundsInWindow?.left ?: 0f)
                val top = bounds.topPx - (containerBoundsInWindow?.top ?: 0f)
                ResolvedAlbumPreviewLaunchBounds(
                    leftPx = left.coerceIn(0f, containerWidthPx),
                    topPx = top.coerceIn(0f, containerHeightPx),
                    widthPx = width.coerceAtMost(containerWidthPx),
                    heightPx = height.coerceAtMost(containerHeightPx),
                    centerXPx = (left + width / 2f).coerceIn(0f, containerWidthPx),
                    centerYPx = (top + height / 2f).coerceIn(0f, containerHeightPx)
                )
            }
        }

        // 关闭时回到启动位置。
        val sourceLeftPx = resolvedBounds.leftPx
        val sourceTopPx = resolvedBounds.topPx
        // Progress 0 gives the source rectangle and progress 1 gives the full container at (0, 0).
        // For example, at 0.5 a width going from 288 to 1080 is 684.
        val widthPx = lerp(resolvedBounds.widthPx, containerWidthPx, animationProgress)
        val heightPx = lerp(resolvedBounds.heightPx, containerHeightPx, animationProgress)
        val leftPx = lerp(sourceLeftPx, 0f, animationProgress)
        val topPx = lerp(sourceTopPx, 0f, animationProgress)

        val widthDp = with(density) { widthPx.toDp() }
        val heightDp = with(density) { heightPx.toDp() }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Box(
                modifier = Modifier
                    .offset {
                        // Pixel offsets are truncated to whole pixels.
                        IntOffset(
                            x = leftPx.toInt(),
                            y = topPx.toInt()
                        )
                    }
                    .size(widthDp, heightDp),
                contentAlignment = Alignment.Center
            ) {
                // The content is laid out at the box's current animated size and centered within
                // it.
                content()
            }
        }
    }
}

private fun lerp(start: Float, end: Float, progress: Float): Float {
    // At progress 0 this returns start, and at 1 it returns end.
    return start + (end - start) * progress
}
