/*
 * Supplies the album's navigation setup: a remembered pair of entry decorators, one keeping
 * saveable state per entry and one giving each entry its own ViewModel store, plus three
 * transition lambdas that forward to the slide specs for forward navigation, back, and predictive
 * back with its swipe edge.
 */
package com.mivara.android.album_ui.core.animator

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator

@Composable
fun rememberAlbumNavEntryDecorators(): List<NavEntryDecorator<Any>> =
listOf(
rememberSaveableStateHolderNavEntryDecorator(),
rememberViewModelStoreNavEntryDecorator(),
)

/** 预设的导航过渡动画 */
fun albumTransitionSpec(): AnimatedContentTransitionScope<*>.() -> ContentTransform =
    { slideSpec() }

fun albumPopTransitionSpec(): AnimatedContentTransitionScope<*>.() -> ContentTransform =
    { popSpec() }

fun albumPredictivePopTransitionSpec(): AnimatedContentTransitionScope<*>.(Int) -> ContentTransform =
    { swipeEdge -> predictivePopSpec(swipeEdge) }
