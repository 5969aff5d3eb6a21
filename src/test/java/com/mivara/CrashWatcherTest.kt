package com.mivara

import android.app.Application
import com.mivara.crash.CrashConfig
import com.mivara.crash.CrashHandle
import com.mivara.crash.CrashPrimaryInfo
import com.mivara.crash.CrashReport
import com.mivara.crash.CrashType
import com.mivara.watcher.Watcher
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The crash platform (com.mivara.crash) on the watcher (com.mivara.watcher), one test a job. */
@RunWith(RobolectricTestRunner::class)
class CrashWatcherTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val root get() = File(app.filesDir, "crash-handle")
    private val seen = CopyOnWriteArrayList<CrashReport>()

    @Before
    fun watch() {
        CrashHandle.watch(app) { seen += it }
        Watcher.clear()
    }

    @Test
    fun initMakesReportFoldersUnderFilesDir() {
        assertTrue(File(root, "native").isDirectory)
        val report = CrashHandle.capture(Exception("x"))!!
        assertEquals(File(root, "java"), File(report.path).parentFile)
    }

    @Test
    fun uncaughtExceptionWritesFatalReportReachesOnCrashAndEventsThenChains() = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { CrashHandle.events.first() }
        val boom = IllegalStateException("boom")
        Thread { throw boom }.apply { start(); join() }
        val report = seen.single()
        assertTrue(JSONObject(File(report.path).readText()).getBoolean("fatal"))
        assertEquals(report.path, withTimeout(5_000) { event.await() }.path)
        assertEquals(listOf(boom), chained)
    }

    @Test
    fun captureWritesNonFatalReport() {
        val report = CrashHandle.capture(IllegalArgumentException("bad input"))!!
        assertEquals(CrashType.JAVA, report.type)
        assertEquals("java.lang.IllegalArgumentException", report.primaryInfo.exceptionClass)
        assertEquals("CrashWatcherTest", report.primaryInfo.stackClass)
        assertFalse(JSONObject(File(report.path).readText()).getBoolean("fatal"))
        assertEquals(listOf(report), seen)
    }

    @Test
    fun reportsReadDeleteClear() {
        val first = CrashHandle.capture(RuntimeException("first"))!!
        CrashHandle.capture(RuntimeException("second"))
        assertEquals(2, CrashHandle.reports.size)
        assertTrue(CrashHandle.read(first)!!.contains("\"first\""))
        assertTrue(CrashHandle.delete(first))
        assertEquals(1, CrashHandle.reports.size)
        val outside = File(app.filesDir, "java-0-x.json").apply { writeText("{}") }
        assertNull(CrashHandle.read(first.copy(path = outside.path)))
        assertFalse(CrashHandle.delete(first.copy(path = outside.path)))
        assertTrue(outside.exists())
        Watcher.clear()
        assertTrue(CrashHandle.reports.isEmpty())
    }

    @Test
    fun pendingNativeEnvelopeIsDeliveredOnceAndMarked() {
        File(root, "native/native-1.envelope").writeText("""{"type":"SIGSEGV"}""")
        CrashHandle.watch(app) { seen += it }
        val prefs = app.getSharedPreferences("watcher_native_reports", 0)
        waitFor { prefs.getBoolean("delivered_native-1.envelope", false) }
        CrashHandle.watch(app) { seen += it }
        Thread.sleep(700)
        assertEquals(CrashType.NATIVE, seen.single().type)
    }

    @Test
    fun pruningByCountAndAge() {
        CrashHandle.watch(app, CrashConfig(maxReports = 2)) { seen += it }
        repeat(3) { CrashHandle.capture(RuntimeException("r$it")) }
        assertEquals(2, CrashHandle.reports.size)
        val old = System.currentTimeMillis() - CrashConfig.DEFAULT_RETENTION_MILLIS - 60_000
        File(CrashHandle.reports.last().path).setLastModified(old)
        File(root, "native/native-old.envelope").apply { writeText("{}"); setLastModified(old) }
        Watcher.cleanReports()
        assertEquals(listOf("r2"), CrashHandle.reports.map { JSONObject(CrashHandle.read(it)!!).getJSONObject("exception").getString("message") })
    }

    @Test
    fun primaryInfoParsedFromJsonAndEnvelopeFiles() {
        val java = File(root, "java").apply { mkdirs() }
        File(java, "java-1-a.json").writeText(
            """{"app":{"packageName":"com.shop"},"exception":{"className":"java.lang.IllegalStateException"},""" +
                """"stackTrace":"java.lang.IllegalStateException\n\tat java.util.Objects.check(Objects.java:5)\n\tat com.shop.CartKt${'$'}add${'$'}1.invoke(Cart.kt:42)\n"}"""
        )
        File(java, "java-2-b.json").writeText("""{"primaryInfo":{"exceptionClass":"E","line":null,"stackClass":null}}""")
        File(root, "native/native-2.envelope").writeText("""{"type":"SIGSEGV","frames":[{"function":"render_frame","line":12}]}""")
        val byName = CrashHandle.reports.associate { File(it.path).name to it.primaryInfo }
        assertEquals(CrashPrimaryInfo("java.lang.IllegalStateException", 42, "Cart"), byName["java-1-a.json"])
        assertEquals(CrashPrimaryInfo("E", null, null), byName["java-2-b.json"])
        assertEquals(CrashPrimaryInfo("SIGSEGV", 12, "render_frame"), byName["native-2.envelope"])
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    companion object {
        private val chained = CopyOnWriteArrayList<Throwable>()
        private var original: Thread.UncaughtExceptionHandler? = null

        /** The handler the watcher must chain to; set before the first watch() installs its own. */
        @BeforeClass @JvmStatic
        fun previousHandler() {
            original = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> chained += e }
        }

        @AfterClass @JvmStatic
        fun restore() = Thread.setDefaultUncaughtExceptionHandler(original)
    }
}
