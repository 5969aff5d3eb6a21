/*
 * Defines push, pop and predictive-pop content transforms, all driven by non-bouncy, medium-low
 * stiffness springs. A push slides both screens left. A pop slides the outgoing screen right, and
 * the revealed screen either appears at once or fades in during a predictive back gesture.
 */
package com.mivara.android.permission_ui.core.animator

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

/**
 * NoBouncy damping settles without overshoot; the alpha and offset specs share these two
 * constants.
 */
private const val DEFAULT_DAMPING_RATIO = Spring.DampingRatioNoBouncy
private const val DEFAULT_STIFFNESS = Spring.StiffnessMediumLow

//region Public API
fun <T> AnimatedContentTransitionScope<T>.slideSpec(): ContentTransform =
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = offsetSpringSpec()
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = offsetSpringSpec()
    )


// The revealed screen appears without an enter animation; only the top one slides away.
fun <T> AnimatedContentTransitionScope<T>.popSpec(): ContentTransform =
    EnterTransition.None togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = offsetSpringSpec(),
        targetOffset = { it }
    )


fun <T> AnimatedContentTransitionScope<T>.predictivePopSpec(
    swipeEdge: Int
): ContentTransform =
    fadeIn(alphaSpringSpec()) togetherWith
            /**
             * No targetOffset is given here, so the default full-width slide applies.
             */
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = offsetSpringSpec()
            )

//endregion

//region Springs
private fun alphaSpringSpec() = spring<Float>(
    dampingRatio = DEFAULT_DAMPING_RATIO,
    stiffness = DEFAULT_STIFFNESS
)

/**
 * Typed for IntOffset because the container slides animate pixel offsets; alphaSpringSpec is the
 * Float twin used for the fade.
 */
private fun offsetSpringSpec() = spring<IntOffset>(
    dampingRatio = DEFAULT_DAMPING_RATIO,
    stiffness = DEFAULT_STIFFNESS
)
//endregion
