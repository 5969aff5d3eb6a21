/*
 * Wraps the slide, pop and predictive-pop transforms from this package as lambdas in the shapes
 * navigation transitions take, and builds the entry decorator list that gives each nav entry saved
 * state and its own ViewModel store.
 */
package com.mivara.android.permission_ui.core.animator

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator

internal fun permissionTransitionSpec(): AnimatedContentTransitionScope<*>.() -> ContentTransform =
    { slideSpec() }

internal fun permissionPopTransitionSpec(): AnimatedContentTransitionScope<*>.() -> ContentTransform =
    { popSpec() }

/**
 * The Int argument is the swipe edge, passed straight through to predictivePopSpec.
 */
internal fun permissionPredictivePopTransitionSpec(): AnimatedContentTransitionScope<*>.(Int) -> ContentTransform =
    { predictivePopSpec(it) }

@Composable
internal fun rememberPermissionNavEntryDecorators(): List<NavEntryDecorator<NavKey>> {
    // Each decorator is remembered, so the same instances survive recomposition even though a new
    // list is built.
    return listOf(
        rememberSaveableStateHolderNavEntryDecorator<NavKey>(),
        rememberViewModelStoreNavEntryDecorator<NavKey>()
    )
}
