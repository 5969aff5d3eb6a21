/*
 * Tests the album preview on Robolectric over a four-page item list whose images come from a
 * loopback FileServer and a fake MediaStore provider. The first test opens the preview at its
 * second page and moves between pages by swipes and toolbar buttons. On the video page it works
 * the mute, seek and play controls and reads the player it finds in the view tree. The second test
 * starts PhotoViewerActivity with two server URLs, checks that it puts the preview on its back
 * stack and finishes when back closes it.
 */
package com.mivara.android

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.fragment.app.FragmentActivity
import com.mivara.android.album_ui.Album
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.R
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem
import com.mivara.android.album_ui.core.utils.toAlbumImagePreviewItem
import com.mivara.android.album_ui.core.utils.toAlbumNetworkImagePreviewItem
import com.mivara.android.album_ui.player.ExoPlayerCache
import com.mivara.android.player.FileServer
import com.mivara.android.player.writeWav
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uni.UNI2A0D0ED.widget.photoviewer.PhotoViewerActivity

/** Album.preview and the app's PhotoViewerActivity over it: image pages (resource, network, album media) and a video page. */
@RunWith(RobolectricTestRunner::class)
class PreviewJobsTest {
    @get:Rule
    val rule = createAndroidComposeRule<FragmentActivity>()
    /**
     * A 40 × 30 solid red PNG, encoded once per test instance; the server serves it under two
     * names and the image row stores it too.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * Binds a free loopback port on construction, so tearDown must stop it.
     */
    private val server = FileServer(mapOf("a.png" to png, "b.png" to png))

    @After
    fun tearDown() {
        // Stops the server's accept loop and releases the ExoPlayerCache object's cache, so the
        // next test starts without either.
        server.stop()
        ExoPlayerCache.release()
    }

    /** Waits while advancing the clock that the player's thread waits on. */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(30_000) {
        // Each poll moves the main looper 10 ms ahead before testing the condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        condition()
    }

    /**
     * Depth-first search of the view tree for the first PlayerView; it returns null when none
     * exists, which makes the !! at the call fail the test.
     */
    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }

    @Test
    fun previewPagesImagesAndPlaysVideo() {
        // Registers the fake provider under MediaStore's authority, so the resolver inserts below
        // reach it.
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // Gives the bare FragmentActivity a content view before the preview attaches to it.
        rule.runOnUiThread { rule.activity.setContentView(View(rule.activity)) }
        val resolver = rule.activity.contentResolver
        val image = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        media.bytesOf(image).writeBytes(png)
        val video = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        // A 2000 ms WAV is the video's content, which is why the page later shows /00:02.
        writeWav(media.bytesOf(video), 2000)
        // Pages in order: drawable, network image, video, album image; currentIndex 1 opens on the
        // network image, labelled 2/4.
        val items = listOf(
            AlbumImagePreviewItem.Resource(R.drawable.album_image_placeholder),
            server.url("a.png").toAlbumNetworkImagePreviewItem(),
            AlbumMediaItem(video.lastPathSegment!!, video.toString(), AlbumMediaType.Video).toAlbumImagePreviewItem(),
            AlbumMediaItem(image.lastPathSegment!!, image.toString(), AlbumMediaType.Image).toAlbumImagePreviewItem(),
        )
        rule.runOnUiThread { Album.preview(rule.activity, items, currentIndex = 1) }
        waitUntil { rule.onAllNodesWithText("2/4").fetchSemanticsNodes().isNotEmpty() }
        // The network page must really fetch a.png from the server.
        waitUntil { server.hits["a.png"] != null }

        rule.onRoot().performTouchInput { swipeLeft() }
        waitUntil { shows("3/4") }
        // The video page starts muted and paused; its controls drive the preview's player and pages.
        waitUntil { shows("播放") && shows("/00:02") }
        rule.onNodeWithText("静音").performClick()
        waitUntil { shows("音量") }
        // The player is only reachable through the PlayerView the video page put into the window.
        val player = playerView(rule.activity.window.decorView)!!.player!!
        // Progress 0.5 on the 2000 ms seek bar lands near 1000 ms, which the next wait checks.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        waitUntil { player.currentPosition >= 1000 && shows("播放") }
        rule.onNodeWithText("播放").performClick()
        assertTrue(player.playWhenReady)
        // A tap on the video hides the controls and the toolbar; a second one shows them.
        rule.onRoot().performTouchInput { click(percentOffset(0.5f, 0.3f)) }
        waitUntil { !shows("关闭") && !shows("3/4") }
        rule.onRoot().performTouchInput { click(percentOffset(0.5f, 0.3f)) }
        waitUntil { shows("关闭") && shows("3/4") }
        rule.onNodeWithText("下一个").performClick()
        waitUntil { shows("4/4") }
        // A right swipe from 4/4 returns to the video page, whose previous button then leads to
        // 2/4.
        rule.onRoot().performTouchInput { swipeRight() }
        waitUntil { shows("上一个") }
        rule.onNodeWithText("上一个").performClick()
        waitUntil { shows("2/4") }
        rule.onRoot().performTouchInput { swipeLeft() }
        waitUntil { shows("关闭") }
        rule.onNodeWithText("关闭").performClick()
        // Closing removes the preview's fragment from the host.
        waitUntil { rule.activity.supportFragmentManager.fragments.isEmpty() }
    }

    private fun shows(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun photoViewerOpensThePreviewOfTheBannerPictures() {
        // Index 1 selects b.png, which is why the wait below looks for that file's hit.
        PhotoViewerActivity.startPhotoViewerActivity(rule.activity, listOf(server.url("a.png"), server.url("b.png")), 1)
        val intent = shadowOf(rule.activity).nextStartedActivity
        // Robolectric does not launch the started activity, so the viewer is built from the intent
        // it recorded.
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The preview sits on the viewer's back stack as one entry.
        assertEquals(1, viewer.supportFragmentManager.backStackEntryCount)
        waitUntil { server.hits["b.png"] != null }
        // Back closes the preview and the viewer with it.
        viewer.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewer.isFinishing)
    }
}
