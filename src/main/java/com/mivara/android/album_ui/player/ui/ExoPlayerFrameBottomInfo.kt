/*
 * Lists the items a player frame's bottom info area can show: time, progress and volume.
 */
package com.mivara.android.album_ui.player.ui

enum class ExoPlayerFrameBottomInfo {
    /**
     * 当前时间大小
     * */
    TIME,

    PROGRESS,

    /**
     * 虚拟音量大小
     * */
    VOICE
}
