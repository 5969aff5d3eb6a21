/*
 * Runs an upgrade package download as an Android service. onStartCommand reads the version code,
 * url, hash and version name from the intent, resets the shared progress fields and launches
 * downloadAndInstall on an IO supervisor scope, unless a download job is already active. Progress
 * callbacks write the volatile byte counters, and startForegroundProgress reads them to build the
 * notification and put the service in the foreground; it does nothing once downloading is false.
 * After the download, the package is verified and renamed from the .temp file to the .apk file.
 * Success then shows a tap-to-install notification that broadcasts to AppUpgradeInstallReceiver,
 * while failure cancels the notification; both paths report to AppUpgradeState.onDownloadFinished
 * and stop the service.
 */
package com.sc.cd.wlyxls.feature.service.service.global

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AppLog
import unnamed.AppUpgradeState
import unnamed.AppVisibility
import unnamed.UpgradeNotifications
import unnamed.UpgradePackages
import unnamed.UpgradeProgressText

/**
 * 升级包下载前台服务。
 *
 * 负责在后台下载升级包，并通过进度条通知展示下载进度。
 */
class AppUpgradeDownloadService : Service() {

    /** 协程作用域 */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** 下载任务 */
    private var downloadJob: Job? = null
    /** 是否已转入前台服务模式 */
    @Volatile
    private var foregroundStarted = false
    /** 是否正在下载 */
    @Volatile
    private var downloading = false
    /** 当前版本名称 */
    @Volatile
    private var versionName: String? = null
    /** 已下载字节数 */
    @Volatile
    private var downloadedBytes: Long = 0L
    /** 总字节数 */
    @Volatile
    private var totalBytes: Long = -1L

    override fun onCreate() {
        super.onCreate()
        // The instance is published here while the service is alive, and onDestroy clears it
        // again.
        instance = this
    }

    /**
     * 处理启动意图。
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start during a running job is ignored, so the progress fields are never reset
        // under a live download and only one download runs at a time.
        if (downloadJob?.isActive == true) {
            return START_NOT_STICKY
        }
        // A null intent or missing extras fall back to -1 and null, which the check below sends to
        // finishWithError.
        val versionCode = intent?.getLongExtra("version_code", -1L) ?: -1L
        val url = intent?.getStringExtra("url")
        val hash = intent?.getStringExtra("hash")
        val versionName = intent?.getStringExtra("version_name")
        this.versionName = versionName
        downloadedBytes = 0L
        totalBytes = -1L
        // This must be set before startForegroundProgress, which returns without posting anything
        // while downloading is false.
        downloading = true
        // While the app is visible no notification is posted yet; the first progress callback that
        // passes the throttle posts it.
        if (!AppVisibility.isInForeground) {
            startForegroundProgress()
        }
        if (versionCode > 0L && !url.isNullOrBlank()) {
            downloadJob = scope.launch { downloadAndInstall(versionCode, url, hash, versionName) }
            return START_NOT_STICKY
        }
        // A present url means only the version code was invalid, while a blank url means there is
        // no address at all.
        finishWithError(if (!url.isNullOrBlank()) "升级参数异常，请稍后再试" else "没有下载地址，请稍后再试")
        return START_NOT_STICKY
    }

    /**
     * 下载并校验升级包，完成后发出点击安装的通知。
     */
    private suspend fun downloadAndInstall(versionCode: Long, url: String, hash: String?, versionName: String?) {
        var error: String? = null
        // 只有校验和保存都成功时才发出安装通知
        var installReady = false
        try {
            val tempFile = UpgradePackages.packageFile(versionCode, ".temp", context = this)
            val saveFile = UpgradePackages.packageFile(versionCode, ".apk", context = this)
            // If download returns without calling onResult, downloadResult stays null and the
            // failure branch below is taken.
            var downloadResult: Any? = null
            var downloadError: Throwable? = null
            // Starting at -1 lets the first callback with a known total pass the throttle at once.
            var lastProgress = -1
            var lastUpdateAt = SystemClock.elapsedRealtime()
            UpgradePackages.downloader().download(
                url = url,
                savePath = tempFile.absolutePath,
                onProgress = { downloadedBytes, totalBytes ->
                    val safeTotal = totalBytes?.takeIf { it > 0L } ?: -1L
                    this.downloadedBytes = downloadedBytes
                    this.totalBytes = safeTotal
                    val now = SystemClock.elapsedRealtime()
                    val percent = if (safeTotal > 0L) ((downloadedBytes * 100L) / safeTotal).toInt().coerceIn(0, 100) else -1
                    if (percent != lastProgress || now - lastUpdateAt >= 400L) {
                        lastProgress = percent
                        lastUpdateAt = now
                        // Each call that passes the throttle posts or refreshes the notification.
                        startForegroundProgress()
                    }
                },
                onResult = { result ->
                    downloadResult = result
                    result.onFailure { downloadError = it }
                }
            )
            val resultSnapshot = downloadResult
            if (resultSnapshot != null && downloadError == null) {
                // A non-null return is an error message, and the temp file is deleted so a
                // rejected package is not kept.
                val verifyError = UpgradePackages.verify(tempFile, versionCode, hash)
                if (verifyError != null) {
                    tempFile.delete()
                    error = verifyError
                } else if (tempFile.isFile && tempFile.length() > 0L && run { saveFile.delete(); tempFile.renameTo(saveFile) }) {
                    // This is recorded only after any old .apk was deleted and the rename onto its
                    // path succeeded.
                    AppUpgradeState.downloadedVersionCode = versionCode
                    installReady = true
                } else {
                    error = "安装包保存失败，请重新下载"
                }
            } else {
                // Covers both a reported failure and a download that never delivered a result.
                error = downloadError?.message ?: "下载失败，请稍后再试"
            }
        } catch (e: CancellationException) {
            // Cancellation, for example from onDestroy, is rethrown; the finally block still runs
            // and reports it with the default interrupted message.
            throw e
        } catch (t: Throwable) {
            AppLog.error("升级包处理失败", t)
            error = "升级失败，请稍后再试"
        } finally {
            if (installReady) {
                // Cleared first so that a late progress callback cannot re-post the progress
                // notification over the ready one.
                downloading = false
                stopForeground(STOP_FOREGROUND_REMOVE)
                foregroundStarted = false
                UpgradeNotifications.ensureChannel(this)
                UpgradeNotifications.show(
                    this, "新版本已就绪", "点击安装",
                    PendingIntent.getBroadcast(this, 4097,
                            Intent(this, AppUpgradeInstallReceiver::class.java).
                                putExtra("extra_version_code", versionCode),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
                    autoCancel = false,
                    forceCustomLayout = true
                )
                // A null message tells AppUpgradeState that the download succeeded.
                AppUpgradeState.onDownloadFinished(null)
                stopSelf()
            } else {
                finishDownload(error ?: "下载已中断，请稍后重试")
            }
        }
    }

    /**
     * 下载结束后统一收尾。
     */
    private fun finishDownload(error: String) {
        downloading = false
        finishWithError(error)
        stopSelf()
    }

    /**
     * 下载失败后取消通知、回报错误并退出服务。
     */
    private fun finishWithError(message: String?) {
        downloading = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        foregroundStarted = false
        // The cancel is wrapped in runCatching so that a failure here cannot stop the error from
        // being reported.
        runCatching { NotificationManagerCompat.from(this).cancel(UpgradeNotifications.NOTIFICATION_ID) }
        AppUpgradeState.onDownloadFinished(message)
        stopSelf()
    }

    /**
     * 启动前台下载状态通知。
     */
    private fun startForegroundProgress() {
        // The notification is rebuilt on each call so that it shows the latest progress.
        if (!downloading) {
            return
        }
        foregroundStarted = true
        // The fields are copied once, so the text, the progress and the indeterminate flag all
        // come from the same values even if a callback updates them meanwhile.
        val version = versionName
        val currentBytes = downloadedBytes
        val totalBytes = this.totalBytes
        UpgradeNotifications.ensureChannel(this)
        val notification = UpgradeNotifications.build(
            context = this,
            title = "新版本下载中",
            content = UpgradeProgressText.content(currentBytes, version, totalBytes),
            contentIntent = packageManager.getLaunchIntentForPackage(packageName)?.also {
                // CLEAR_TOP with SINGLE_TOP brings an existing task to the front instead of
                // stacking a new launcher activity.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }?.let {
                PendingIntent.getActivity(
                    this,
                    4097,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            },
            onGoing = true,
            autoCancel = false,
            progressText = UpgradeProgressText.progress(currentBytes, totalBytes),
            indeterminate = totalBytes <= 0L,
            forceCustomLayout = true
        )
        // Each call re-posts under the same notification ID, which updates the single
        // notification; API 29+ gets the data sync type and older versions get 0.
        ServiceCompat.startForeground(
            this,
            UpgradeNotifications.NOTIFICATION_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )
    }

    /**
     * 对外暴露的绑定入口，当前无需绑定能力。
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        instance = null
        downloading = false
        // downloading was cleared first so progress callbacks stop posting, and the cancellation
        // lets downloadAndInstall's finally block report the interruption.
        downloadJob?.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        /** 当前服务实例 */
        @Volatile
        var instance: AppUpgradeDownloadService? = null
    }
}
