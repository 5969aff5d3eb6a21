package com.mivara.example

import android.app.Application
import com.mivara.crash.CrashHandle
import org.json.JSONObject

/**
 * Example of com.mivara.crash on com.mivara.watcher: init for an Application, a captured
 * exception, a thread that crashes, then the reports listed and read. Robolectric is its host
 * (src/test/java/com/mivara/CrashExampleMain).
 */
object CrashExample {
    @JvmStatic
    fun run(application: Application) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> println("previous handler: ${thread.name} $e") }
        CrashHandle.watch(application) { report -> println("onCrash    : ${report.type} ${report.primaryInfo}") }
        CrashHandle.capture(IllegalArgumentException("bad input"))
        Thread({ throw IllegalStateException("worker failed") }, "worker").apply { start(); join() }
        CrashHandle.reports.forEach { report ->
            val json = JSONObject(CrashHandle.read(report).orEmpty())
            println("report     : ${report.path}")
            println("  fatal=${json.optBoolean("fatal")} thread=${json.optJSONObject("thread")?.optString("name")}" +
                " exception=${json.optJSONObject("exception")?.optString("className")}: ${json.optJSONObject("exception")?.optString("message")}")
            println("  primary  : ${report.primaryInfo}")
        }
    }
}
