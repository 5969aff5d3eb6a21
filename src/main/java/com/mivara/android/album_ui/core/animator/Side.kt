/*
 * Builds the ContentTransform values for page changes in four families: horizontal slide, zoom
 * with fade, plain fade, and none. Each animated family has a forward spec, a back spec and a
 * predictive-back spec that takes a swipe edge. Every transform sets sizeTransform to null, so the
 * container size is not animated. All motion comes from two private spring factories that share
 * one stiffness and one damping ratio, so changing those constants retunes every family at once.
 * In the slide family only one page moves: forward slides the new page in from a full width to the
 * right, and back slides the old page out to the right by its full width.
 */
package com.mivara.android.album_ui.core.animator

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.unit.IntOffset

/**
 * 侧滑过渡动画：滑动翻页
 */
fun <T> AnimatedContentTransitionScope<T>.slideSpec(): ContentTransform = ContentTransform(
    targetContentEnter = slideInHorizontally(offsetSpringSpec()) { it },
    initialContentExit = ExitTransition.None,
    sizeTransform = null,
)

/**
 * 侧滑过渡动画：后退返回
 */
fun <T> AnimatedContentTransitionScope<T>.popSpec(): ContentTransform = ContentTransform(
    targetContentEnter = EnterTransition.None,
    initialContentExit = slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        offsetSpringSpec(),
    ) { it },
    sizeTransform = null,
)

/**
 * 侧滑过渡动画：预测性后退返回
 */
fun <T> AnimatedContentTransitionScope<T>.predictivePopSpec(swipeEdge: Int): ContentTransform = ContentTransform(
    targetContentEnter = EnterTransition.None,
    initialContentExit = slideOutHorizontally(offsetSpringSpec()) { it },
    sizeTransform = null,
)

// ─────────────────────────────────────────────────
// 缩放
// ─────────────────────────────────────────────────

/**
 * 缩放过渡动画：缩放切页
 */
fun <T> AnimatedContentTransitionScope<T>.zoomSpec(): ContentTransform = ContentTransform(
    targetContentEnter = fadeIn(alphaSpringSpec()) + scaleIn(
        initialScale = 0.92f,
        animationSpec = alphaSpringSpec(),
    ),
    initialContentExit = fadeOut(alphaSpringSpec()),
    sizeTransform = null,
)

/**
 * 缩放过渡动画：后退返回
 */
fun <T> AnimatedContentTransitionScope<T>.zoomPopSpec(): ContentTransform = ContentTransform(
    targetContentEnter = EnterTransition.None,
    initialContentExit = fadeOut(alphaSpringSpec()) + scaleOut(
        targetScale = 0.92f,
        animationSpec = alphaSpringSpec(),
    ),
    sizeTransform = null,
)

/**
 * 缩放过渡动画：预测性后退
 */
fun <T> AnimatedContentTransitionScope<T>.zoomPredictivePopSpec(swipeEdge: Int): ContentTransform = ContentTransform(
    targetContentEnter = fadeIn(alphaSpringSpec()),
    initialContentExit = ExitTransition.None,
    sizeTransform = null,
)

// ─────────────────────────────────────────────────
// 淡入淡出
// ─────────────────────────────────────────────────

/**
 * 淡入淡出过渡动画：基础切页
 */
fun <T> AnimatedContentTransitionScope<T>.fadeSpec(): ContentTransform = ContentTransform(
    targetContentEnter = fadeIn(alphaSpringSpec()),
    initialContentExit = fadeOut(alphaSpringSpec()),
    sizeTransform = null,
)

/**
 * 淡入淡出过渡动画：后退返回
 */
fun <T> AnimatedContentTransitionScope<T>.fadePopSpec(): ContentTransform = ContentTransform(
    targetContentEnter = fadeIn(alphaSpringSpec()),
    initialContentExit = fadeOut(alphaSpringSpec()),
    sizeTransform = null,
)

/**
 * 淡入淡出过渡动画：预测性后退
 */
fun <T> AnimatedContentTransitionScope<T>.fadePredictivePopSpec(swipeEdge: Int): ContentTransform = ContentTransform(
    targetContentEnter = fadeIn(alphaSpringSpec()),
    initialContentExit = fadeOut(alphaSpringSpec()),
    sizeTransform = null,
)
// ─────────────────────────────────────────────────
// 无过渡
// ─────────────────────────────────────────────────

/** 无过渡：即时切页 */
fun <T> AnimatedContentTransitionScope<T>.noneSpec(): ContentTransform = ContentTransform(
    targetContentEnter = EnterTransition.None,
    initialContentExit = ExitTransition.None,
    sizeTransform = null,
)

// ─────────────────────────────────────────────────
// 默认弹簧参数
// ─────────────────────────────────────────────────

private const val DEFAULT_STIFFNESS = 400f
/**
 * A damping ratio of 1 is critical damping, so the spring settles without overshoot: slides stop
 * exactly in place and fades do not pass full opacity. The stiffness of 400 is the same value as
 * Compose's Spring.StiffnessMedium.
 */
private const val DEFAULT_DAMPING_RATIO = 1f

/**
 * Spring typed for IntOffset and used by every slide transition. Each call builds a new spec from
 * the shared constants.
 */
private fun offsetSpringSpec(): SpringSpec<IntOffset> =
    spring(
        dampingRatio = DEFAULT_DAMPING_RATIO,
        stiffness = DEFAULT_STIFFNESS,
    )

/**
 * Spring typed for Float and used for fades and for the 0.92 scale steps. For example, zoom
 * forward starts the new page at 92% size and springs it to 100% while it fades in.
 */
private fun alphaSpringSpec(): SpringSpec<Float> =
    spring(
        dampingRatio = DEFAULT_DAMPING_RATIO,
        stiffness = DEFAULT_STIFFNESS,
    )
