/*
 * Exercises the app's upgrade download service and push receiver on Robolectric. A local
 * HttpServer serves a fixed 50,000-byte array as /app.apk. download() starts the service with its
 * extras, runs the main looper until the service stops itself and returns the notification posted
 * under id 4097. The tests check the saved file, the refusal of a wrong hash, the install
 * notification leading to the package installer, and a push broadcast arriving in PushCenter.
 */
package com.sc

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.service.JPushMessageReceiver
import com.sc.cd.wlyxls.feature.service.service.global.AppUpgradeDownloadService
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppUpgradeState
import unnamed.PushCenter
import unnamed.PushMessage
import unnamed.PushMessageType

/** The other version's handlers as the manifest joins them: upgrade download/install and JPush. */
@RunWith(RobolectricTestRunner::class)
class ScCdHandlersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Byte i is i × 31 truncated to a byte, so the content, and its hash, are the same on each
     * run.
     */
    private val apk = ByteArray(50_000) { (it * 31).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun serveApk() {
        // Port 0 picks a free loopback port, and a new server is made for each test.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /** Starts the upgrade service for version 7 and waits until it stops itself. */
    private fun download(hash: String): Notification? {
        // Version code 7 names the files 7.apk and 7.temp under cache/upgrade, as the tests check.
        val intent = Intent(app, AppUpgradeDownloadService::class.java)
            .putExtra("version_code", 7L)
            .putExtra("url", "http://127.0.0.1:${server.address.port}/app.apk")
            .putExtra("hash", hash)
            .putExtra("version_name", "1.0.7")
        val service = Robolectric.buildService(AppUpgradeDownloadService::class.java, intent)
            .create().startCommand(0, 1).get()
        // Real time bounds the wait, because the download goes over a real socket while only the
        // looper is idled here.
        val end = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Fails the test if the service never stopped itself within the 10 s.
        assertTrue(shadowOf(service).isStoppedBySelf)
        // Null when nothing was posted under that id, as after a refused hash.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4097)
    }

    /**
     * Lowercase hex with two digits per byte, 64 characters for SHA-256.
     */
    private fun sha256() = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }

    private fun upgradeFile(name: String) = File(app.cacheDir, "upgrade/$name")

    @Test
    fun downloadSavesTheApkAndPostsTheInstallNotification() {
        val n = download(sha256())
        assertArrayEquals(apk, upgradeFile("7.apk").readBytes())
        // The temp file is gone after a good download.
        assertFalse(upgradeFile("7.temp").exists())
        assertEquals("新版本已就绪", n!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(7L, AppUpgradeState.downloadedVersionCode)
    }

    @Test
    fun wrongHashIsRefused() {
        // 32 zeros cannot match the 64-character hash of the array.
        val n = download("0".repeat(32))
        assertNull(n)
        // A refused hash leaves neither the final nor the temp file behind.
        assertFalse(upgradeFile("7.apk").exists())
        assertFalse(upgradeFile("7.temp").exists())
        assertEquals("安装包校验失败，请重新下载", AppUpgradeState.lastError)
    }

    @Test
    fun installBroadcastReachesItsReceiverWhichOpensTheInstaller() {
        // Sending the notification's intent and idling the looper delivers it to its receiver,
        // which starts the installer.
        download(sha256())!!.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/vnd.android.package-archive", started.type)
        // The APK is shared through a FileProvider content URI rather than a file path.
        assertEquals("content://uni.UNI2A0D0ED.fileprovider/cache/upgrade/7.apk", started.data.toString())
    }

    @Test
    fun jpushMessageReachesTheReceiverAndPushCenter() {
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(
            Intent(JPushMessageReceiver.ACTION).setPackage(app.packageName)
                .putExtra("event", "message")
                .putExtra("title", "新消息")
                .putExtra("content", "订单已发货")
                .putExtra("extras", """{"orderId":12,"vip":true}""")
        )
        shadowOf(Looper.getMainLooper()).idle()
        // JSON values in extras arrive as strings: 12 becomes "12" and true becomes "true".
        assertEquals(
            PushMessage(PushMessageType.CUSTOM_MESSAGE, "新消息", "订单已发货", mapOf("orderId" to "12", "vip" to "true"), false),
            PushCenter.messages.replayCache.last()
        )
        // Masks bit 16 of the events value, so other bits may be set as well.
        assertEquals(16, PushCenter.events.value and 16)
    }
}
