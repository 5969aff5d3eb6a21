package unnamed

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** Upgrade package files: where they lie, how they are fetched and checked. */
object UpgradePackages {
    /** The application context last seen, for the install request. */
    @Volatile
    var appContext: Context? = null
        private set

    /** `<cache>/upgrade/<code><suffix>`, e.g. 12.temp while downloading, 12.apk when ready. */
    fun packageFile(code: Long, suffix: String, context: Context): File {
        appContext = context.applicationContext
        val dir = File(context.cacheDir, "upgrade")
        dir.mkdirs()
        return File(dir, "$code$suffix")
    }

    fun downloader(): Downloader = Downloader

    object Downloader {
        /** Fetches [url] into [savePath]; [onResult] gets the file or the failure before this returns. */
        suspend fun download(
            url: String,
            savePath: String,
            onProgress: (Long, Long?) -> Unit,
            onResult: (Result<*>) -> Unit
        ) = withContext(Dispatchers.IO) {
            onResult(runCatching {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    if (conn.responseCode !in 200..299) throw IOException("下载失败（HTTP ${conn.responseCode}），请稍后再试")
                    val total = conn.contentLengthLong.takeIf { it > 0L }
                    var done = 0L
                    conn.inputStream.use { input ->
                        File(savePath).outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                ensureActive()
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                onProgress(done, total)
                            }
                        }
                    }
                    File(savePath)
                } finally {
                    conn.disconnect()
                }
            })
        }
    }

    /**
     * Checks a downloaded package against [hash] (32 hex digits: MD5, else SHA-256; none given:
     * not checked). Returns the error text, or null when it passes.
     */
    fun verify(file: File, code: Long, hash: String?): String? {
        if (!file.isFile || file.length() == 0L) return "安装包下载不完整，请重新下载"
        if (hash.isNullOrBlank()) return null
        val digest = MessageDigest.getInstance(if (hash.trim().length == 32) "MD5" else "SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        if (actual.equals(hash.trim(), ignoreCase = true)) return null
        AppLog.warn("Upgrade", "版本 $code 安装包校验失败：$actual", null)
        return "安装包校验失败，请重新下载"
    }
}
