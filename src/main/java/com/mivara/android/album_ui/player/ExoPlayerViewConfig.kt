/*
 * Default settings for a Media3 PlayerView: controller shown, hidden on touch, video fit inside
 * its bounds, buffering spinner while playing, content and screen kept on.
 */
package com.mivara.android.album_ui.player

import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

data class ExoPlayerViewConfig(
    val useController: Boolean = true,
    val resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    val showBuffering: Int = PlayerView.SHOW_BUFFERING_WHEN_PLAYING,
    val controllerAutoShow: Boolean = true,
    val controllerHideOnTouch: Boolean = true,
    val keepContentOnPlayerReset: Boolean = true,
    val keepScreenOn: Boolean = true
)
