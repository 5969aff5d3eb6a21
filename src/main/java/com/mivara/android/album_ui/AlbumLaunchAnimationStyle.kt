/*
 * Launch transition styles that resolveFragmentAnimations maps to animation resource ids.
 */
package com.mivara.android.album_ui

internal enum class AlbumLaunchAnimationStyle {
    SIDE,
    SCALE,
    PREVIEW_SIDE,
    NONE,
}
