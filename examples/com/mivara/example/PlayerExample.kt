package com.mivara.example

import android.app.Application
import androidx.media3.common.Player
import com.mivara.android.album_ui.player.ExoPlayerConfig
import com.mivara.android.album_ui.player.addExoAnalysisListener
import com.mivara.android.album_ui.player.createExoPlayer
import com.mivara.android.album_ui.player.prepareExoMedia
import com.mivara.android.album_ui.player.releaseExoPlayer
import com.mivara.android.album_ui.player.seekExoToFraction
import com.mivara.android.album_ui.player.toggleExoPlayback
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Example of the album_ui media3 player: it writes a 2 s tone as a WAV file, creates a player,
 * prepares the file, seeks, plays it to the end while the analytics listener reports, and
 * releases the player. Robolectric is its host (src/test/java/com/mivara/PlayerExampleMain);
 * [tick] lets the host's clock run for a few milliseconds.
 */
object PlayerExample {
    @JvmStatic
    fun run(application: Application, tick: Runnable) {
        val sampleRate = 8000
        val samples = sampleRate * 2
        val wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { wav.putShort((Math.sin(it * 2 * Math.PI * 440 / sampleRate) * 8000).toInt().toShort()) }
        val file = File(application.cacheDir, "tone.wav").apply { writeBytes(wav.array()) }
        println("media      : ${file.path} (${file.length()} bytes)")

        val player = application.createExoPlayer(ExoPlayerConfig(volume = 0.5f))
        var lastState = -1
        player.addExoAnalysisListener { event ->
            if (event.state.playbackState != lastState) {
                lastState = event.state.playbackState
                println("analytics  : state=${stateName(lastState)} position=${event.state.currentPositionMs} ms" +
                    " duration=${event.state.durationMs} ms playing=${event.state.isPlaying}")
            }
        }
        fun waitFor(done: () -> Boolean) {
            repeat(5000) { if (done()) return; tick.run() }
        }
        player.prepareExoMedia(file.toURI().toString(), playWhenReady = false)
        waitFor { player.playbackState == Player.STATE_READY }
        player.seekExoToFraction(0.5f)
        waitFor { player.currentPosition == 1000L }
        println("seek       : ${player.currentPosition} ms of ${player.duration} ms")
        player.toggleExoPlayback()
        waitFor { player.playbackState == Player.STATE_ENDED }
        println("ended      : ${player.currentPosition} ms")
        player.releaseExoPlayer()
        println("released")
    }

    private fun stateName(state: Int) = when (state) {
        Player.STATE_IDLE -> "IDLE"
        Player.STATE_BUFFERING -> "BUFFERING"
        Player.STATE_READY -> "READY"
        else -> "ENDED"
    }
}
