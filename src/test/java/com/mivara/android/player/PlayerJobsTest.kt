/*
 * Holds player test helpers that PreviewJobsTest also imports (writeWav, idleUntil, FileServer)
 * and tests the ExoPlayer extension functions, controller and services. writeWav makes short PCM
 * files to play from the cache directory or to serve, and FileServer serves byte arrays over
 * loopback HTTP while counting hits per name. idleUntil advances the main looper until a player
 * condition holds. Each test creates its player or service, waits through idleUntil for states
 * such as READY or ENDED, asserts positions, durations, cache sizes or events, and then releases
 * what it made.
 */
package com.mivara.android.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionToken
import com.mivara.android.album_ui.player.ExoAudioPlayerService
import com.mivara.android.album_ui.player.prepareMedia3Audio
import com.mivara.android.album_ui.player.toggleMedia3AudioPlayback
import com.mivara.android.album_ui.player.ExoCrossPagePlayerService
import com.mivara.android.album_ui.player.ExoLiveConfig
import com.mivara.android.album_ui.player.ExoPlayerAnalysisEvent
import com.mivara.android.album_ui.player.ExoPlayerCache
import com.mivara.android.album_ui.player.ExoPlayerConfig
import com.mivara.android.album_ui.player.addExoAnalysisListener
import com.mivara.android.album_ui.player.createCachedExoDataSourceFactory
import com.mivara.android.album_ui.player.imp.ExoPlayerController
import com.mivara.android.album_ui.player.imp.ExoPlayerControllerConfig
import com.mivara.android.album_ui.player.imp.ExoPlayerControllerMediaItem
import com.mivara.android.album_ui.player.preCacheExoVideo
import com.mivara.android.album_ui.player.prepareExoLive
import com.mivara.android.album_ui.player.removeExoAnalysisListener
import com.mivara.android.album_ui.player.seekExoToLiveEdge
import com.mivara.android.album_ui.player.toExoLiveState
import com.mivara.android.album_ui.player.buildExoMediaItem
import com.mivara.android.album_ui.player.createExoPlayer
import com.mivara.android.album_ui.player.prepareExoMedia
import com.mivara.android.album_ui.player.prepareExoPlaylist
import com.mivara.android.album_ui.player.releaseExoPlayer
import com.mivara.android.album_ui.player.seekExoToFraction
import com.mivara.android.album_ui.player.toggleExoPlayback
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Writes a mono 16-bit PCM WAV file of the given length (a quiet tone). */
fun writeWav(file: File, millis: Int, sampleRate: Int = 8000): File {
    // Example: 2000 ms at 8000 Hz gives 16000 samples, so 32000 data bytes follow the 44-byte
    // header in a 32044-byte buffer; integer division drops any fraction of a sample.
    val samples = sampleRate * millis / 1000
    // WAV header fields are little-endian, as the format requires.
    val data = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    // The 44-byte header: the RIFF size is the file length less 8 (36 + data), then a 16-byte fmt
    // chunk with format 1 (PCM), 1 channel, the sample rate, a byte rate of rate × 2 and block
    // align 2 for 16-bit mono, then the data chunk and its length.
    data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        .putInt(16).putShort(1).putShort(1).putInt(sampleRate).putInt(sampleRate * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(samples * 2)
    // A sine stepping 0.3 radian per sample with amplitude 3000 out of 32767, quiet but not
    // silent.
    repeat(samples) { data.putShort((Math.sin(it * 0.3) * 3000).toInt().toShort()) }
    // Overwrites the file and returns it, so callers can wrap it in a Uri or read its bytes.
    return file.apply { writeBytes(data.array()) }
}

/** Runs the main looper (and so the shared clock the playback thread waits on) until [done] or 50 s. */
fun idleUntil(done: () -> Boolean) {
    // Up to 5000 rounds of 10 ms looper time, 50 s in all; the 2 ms sleep gives the player's own
    // threads real time to run.
    repeat(5000) {
        // Checked before idling, so an already true condition returns without moving the clock.
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(2)
    }
    // A condition never reached becomes a test failure rather than a hang.
    throw AssertionError("condition not reached")
}

/**
 * Loopback file server: GET /NAME serves [files][NAME] with its length; GET /live/NAME sends it
 * with an ICY header and no length, as an internet radio does (no duration: a live stream).
 */
class FileServer(private val files: Map<String, ByteArray>) {
    /**
     * Requests per file name, counted before the lookup, so misses count too; tests compare counts
     * to tell whether a player read from the network or its cache.
     */
    val hits = java.util.concurrent.ConcurrentHashMap<String, Int>()
    /**
     * Port 0 takes a free port, with a backlog of 50, bound to loopback only.
     */
    private val socket = java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))

    init {
        // accept throws once stop closes the socket, runCatching turns that into null and the loop
        // ends.
        Thread {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                // One thread per connection, so an open live response does not block other
                // requests; use closes the socket after serve, which ends the response body.
                Thread { client.use { serve(it) } }.start()
            }
        }.start()
    }

    private fun serve(client: java.net.Socket) {
        val input = client.getInputStream().bufferedReader()
        // The path is the second word of the request line; a connection that sends nothing yields
        // null and is dropped.
        val path = input.readLine()?.split(" ")?.getOrNull(1) ?: return
        // Drains header lines up to the blank line, or the end of stream, without reading them.
        while (!input.readLine().isNullOrEmpty()) Unit
        // Only the last segment names the file, so /live/radio.mp3 and /radio.mp3 serve and count
        // the same entry.
        val name = path.substringAfterLast('/')
        hits.merge(name, 1, Int::plus)
        val body = files[name]
        // Missing files get 404 with an empty body; /live/ paths omit Content-Length, so the body
        // runs until the socket closes.
        val head = when {
            body == null -> "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n"
            path.startsWith("/live/") -> "HTTP/1.1 200 OK\r\nicy-name: test radio\r\n"
            else -> "HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\n"
        }
        // Write errors, such as a client that closed the connection early, are ignored.
        runCatching {
            client.getOutputStream().apply { write("${head}Connection: close\r\n\r\n".toByteArray()); body?.let(::write); flush() }
        }
    }

    /**
     * The port is read from the bound socket, so a URL only works while this server runs.
     */
    fun url(path: String) = "http://127.0.0.1:${socket.localPort}/$path"
    fun stop() = socket.close()
}

@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun createPrepareControlAndRelease() {
        val a = Uri.fromFile(writeWav(File(app.cacheDir, "a.wav"), 2000)).toString()
        val b = Uri.fromFile(writeWav(File(app.cacheDir, "b.wav"), 1000)).toString()
        val player: ExoPlayer = app.createExoPlayer(ExoPlayerConfig(volume = 0.5f, seekBackIncrementMs = 500))
        assertEquals(500L, player.seekBackIncrement)
        player.prepareExoMedia(a, playWhenReady = false)
        idleUntil { player.playbackState == Player.STATE_READY }
        // The 2000 ms file reports exactly the length written.
        assertEquals(2000L, player.duration)
        player.seekExoToFraction(0.5f)
        // Half of 2000 ms: the fraction seek lands on 1000.
        idleUntil { player.currentPosition == 1000L }
        // The first toggle starts playback from paused, and the second pauses it.
        player.toggleExoPlayback()
        idleUntil { player.isPlaying }
        player.toggleExoPlayback()
        assertFalse(player.playWhenReady)

        // b (1000 ms) is the last item, so playback reaches ENDED after it and the current item
        // stays b.
        player.prepareExoPlaylist(listOf(buildExoMediaItem(a), buildExoMediaItem(b)), startIndex = 1, playWhenReady = true)
        idleUntil { player.playbackState == Player.STATE_ENDED }
        assertEquals(b, player.currentMediaItem?.mediaId)
        // Toggling in ENDED sets playWhenReady again.
        player.toggleExoPlayback()
        assertTrue(player.playWhenReady)
        player.releaseExoPlayer()
        // Waited for rather than asserted at once after the release call.
        idleUntil { player.isReleased }
    }

    @Test
    fun cacheAndPreCacheOverHttp() {
        // 1000 ms at 8000 Hz makes a 16044-byte file.
        val wav = writeWav(File(app.cacheDir, "c.wav"), 1000).readBytes()
        val server = FileServer(mapOf("c.wav" to wav))
        val url = server.url("c.wav")
        try {
            // Pre-caching stops at 4096 bytes, so only the head of the 16044-byte file is stored.
            runBlocking { app.preCacheExoVideo(url, maxBytes = 4096) }
            val cache = ExoPlayerCache.get(app)
            // Asks how many bytes of the whole file's range are stored under this URL.
            assertEquals(4096L, cache.getCachedBytes(url, 0, wav.size.toLong()))

            val player = app.createExoPlayer(dataSourceFactory = app.createCachedExoDataSourceFactory(cache))
            player.prepareExoMedia(url, playWhenReady = true)
            idleUntil { player.playbackState == Player.STATE_ENDED }
            player.releaseExoPlayer()
            // After one full play through the caching data source, the whole file is in the cache.
            assertEquals(wav.size.toLong(), cache.getCachedBytes(url, 0, wav.size.toLong()))
            // Hit count after the first player, compared after the second.
            val hits = server.hits["c.wav"]
            // A second player reads it all from the cache.
            val again = app.createExoPlayer(dataSourceFactory = app.createCachedExoDataSourceFactory(cache))
            again.prepareExoMedia(url, playWhenReady = true)
            idleUntil { again.playbackState == Player.STATE_ENDED }
            again.releaseExoPlayer()
            // The second player sent no new request to the server.
            assertEquals(hits, server.hits["c.wav"])
        } finally {
            // The cache belongs to the ExoPlayerCache object, so it is released even when an
            // assertion fails.
            ExoPlayerCache.release()
            server.stop()
        }
    }

    @Test
    fun liveItemAndLiveEdgeSeek() {
        // MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, 417 bytes each) of silence: 3 s of radio.
        val frame = ByteArray(417).apply { this[0] = -1; this[1] = -5; this[2] = -112; this[3] = 100 }
        // 115 copies of the one frame back to back, built by indexing with it % 417.
        val server = FileServer(mapOf("radio.mp3" to ByteArray(417 * 115) { frame[it % 417] }))
        val player = app.createExoPlayer()
        try {
            // The live/ prefix makes the server omit the length; targetOffsetMs is passed through
            // to the item's live configuration.
            player.prepareExoLive(server.url("live/radio.mp3"), ExoLiveConfig(targetOffsetMs = 2000), playWhenReady = false)
            idleUntil { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }
            // The configured offset reaches the current media item.
            assertEquals(2000L, player.currentMediaItem!!.liveConfiguration.targetOffsetMs)
            assertTrue(player.toExoLiveState().isLive)
            // Seeking to the live edge also starts playback, as the next assertion shows.
            player.seekExoToLiveEdge()
            assertTrue(player.playWhenReady)
            // A few seconds of silence: after other players in this JVM the item may already stand at its end.
            idleUntil { player.isPlaying || player.playbackState == Player.STATE_ENDED }
        } finally {
            player.releaseExoPlayer()
            server.stop()
        }
    }

    @Test
    fun crossPageSharedPlayer() {
        val url = Uri.fromFile(writeWav(File(app.cacheDir, "s.wav"), 2000)).toString()
        // The first call with this URL prepares it paused on the service's shared player.
        ExoCrossPagePlayerService.prepareIfChanged(app, url, playWhenReady = false)
        val player = ExoCrossPagePlayerService.getPlayer(app)
        idleUntil { player.playbackState == Player.STATE_READY }
        player.seekTo(1500)
        // Another page asks for the same media: the shared player keeps its position and plays on.
        ExoCrossPagePlayerService.prepareIfChanged(app, url, playWhenReady = true)
        // currentPlayer returns the same instance that getPlayer handed out.
        assertSame(player, ExoCrossPagePlayerService.currentPlayer())
        assertEquals(1500L, player.currentPosition)
        ExoCrossPagePlayerService.togglePlayback()
        idleUntil { !player.isPlaying }
        // After release the service reports no current player.
        ExoCrossPagePlayerService.release()
        assertNull(ExoCrossPagePlayerService.currentPlayer())
    }

    @Test
    fun backgroundAudioService() {
        val url = Uri.fromFile(writeWav(File(app.cacheDir, "m.wav"), 1000)).toString()
        val component = ComponentName(app, ExoAudioPlayerService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
        // Robolectric builds and creates the service, then its binder is registered for binds to
        // this component, so the controller connects to this instance.
        val service = Robolectric.buildService(ExoAudioPlayerService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(bind))
        // SessionToken finds the service through its manifest entry.
        val future = MediaController.Builder(app, SessionToken(app, component)).buildAsync()
        // Connecting completes only while the main looper runs.
        idleUntil { future.isDone }
        val controller = future.get()
        controller.prepareMedia3Audio(url, title = "晚风", playWhenReady = true)
        // single() also asserts that the service holds exactly one session.
        val sessionPlayer = service.sessions.single().player
        idleUntil { sessionPlayer.isPlaying }
        // The title passed to the controller reaches the session player's metadata.
        assertEquals("晚风", sessionPlayer.mediaMetadata.title)
        controller.toggleMedia3AudioPlayback()
        // Waited for because the pause travels from the controller to the session asynchronously.
        idleUntil { !sessionPlayer.playWhenReady }
        controller.release()
        service.onDestroy()
    }

    @Test
    fun analyticsEvents() {
        val url = Uri.fromFile(writeWav(File(app.cacheDir, "e.wav"), 500)).toString()
        val player = app.createExoPlayer()
        val events = mutableListOf<ExoPlayerAnalysisEvent>()
        // The returned listener is the handle needed to unregister it.
        val listener = player.addExoAnalysisListener { events += it }
        player.prepareExoMedia(url, playWhenReady = true)
        idleUntil { player.playbackState == Player.STATE_ENDED }
        // The assertions below read the last event, so its ENDED state is awaited apart from the
        // player's own.
        idleUntil { events.lastOrNull()?.state?.isEnded == true }
        assertEquals(url, events.last().mediaItem?.mediaId)
        // The 500 ms file gives a 500 ms duration in the event.
        assertEquals(500L, events.last().state.durationMs)
        assertTrue(events.any { it.state.isPlaying })
        player.removeExoAnalysisListener(listener)
        val count = events.size
        // After removal, seeking and reaching READY again must add no events.
        player.seekTo(0)
        idleUntil { player.playbackState == Player.STATE_READY }
        assertEquals(count, events.size)
        player.releaseExoPlayer()
    }

    @Test
    fun controllerUsedByThePreview() {
        val a = Uri.fromFile(writeWav(File(app.cacheDir, "va.wav"), 2000)).toString()
        val b = Uri.fromFile(writeWav(File(app.cacheDir, "vb.wav"), 2000)).toString()
        val controller = ExoPlayerController(app)
        // Opens the two-item playlist on b with volume 0.
        controller.preparePlaylist(
            listOf(ExoPlayerControllerMediaItem("a", a), ExoPlayerControllerMediaItem("b", b)),
            initialMediaId = "b",
            config = ExoPlayerControllerConfig(playerConfig = ExoPlayerConfig(volume = 0f)),
        )
        val player = controller.player.value!!
        assertEquals("b", player.currentMediaItem?.mediaId)
        // The duration appears in playerState only once the media has loaded.
        idleUntil { controller.playerState.value.durationMs == 2000L }
        // 1200 ms into b before switching, so the position kept for b can be checked.
        controller.seekTo(1200)
        controller.playMedia("a")
        idleUntil { controller.playerState.value.isPlaying && controller.playerState.value.mediaId == "a" }
        // b kept its position for when its page comes back.
        assertEquals(1200L, controller.mediaStates.value["b"]!!.currentPositionMs)
        // Volume starts at 0, so toggling mute raises it above zero.
        controller.toggleMute()
        assertTrue(player.volume > 0f)
        // Stopping the page pauses playback; the player stays until release.
        controller.onPageStopped()
        assertFalse(player.playWhenReady)
        controller.release()
        // Release clears the exposed player.
        assertNull(controller.player.value)
    }
}
