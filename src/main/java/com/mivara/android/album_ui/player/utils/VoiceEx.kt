/*
 * Reads an audio stream's current volume from AudioManager (music stream by default) and divides
 * it by that stream's maximum to get a fraction, e.g. 7 of 15 gives about 0.467.
 */
package com.mivara.android.album_ui.player.utils

import android.content.Context
import android.media.AudioManager

/**
 * 获取系统音量占最大音量的比例
 */
fun Context.getSystemVoiceFraction(type: Int = AudioManager.STREAM_MUSIC): Float {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val max = audioManager.getStreamMaxVolume(type)
    // A maximum of zero or less skips the division and yields 0f.
    if (max > 0) {
        val cur = getSystemVoiceValue(type)
        return cur / max.toFloat()
    } else {
        return 0f
    }
}

fun Context.getSystemVoiceValue(type: Int = AudioManager.STREAM_MUSIC): Int {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.getStreamVolume(type)
}
