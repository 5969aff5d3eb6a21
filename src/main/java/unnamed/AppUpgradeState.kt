package unnamed

import android.content.Intent
import androidx.core.content.FileProvider

/** The app upgrade as the app sees it: what was downloaded, the last error, the install request. */
object AppUpgradeState {
    @Volatile
    var downloadedVersionCode: Long = 0L

    /** The last download's error text; null after a download that is ready to install. */
    @Volatile
    var lastError: String? = null
        private set

    fun onDownloadFinished(error: String?) {
        lastError = error
        if (error != null) AppLog.warn("Upgrade", error, null)
    }

    /** Opens the system installer on the downloaded package of [versionCode]. */
    suspend fun requestInstall(versionCode: Long) {
        val ctx = UpgradePackages.appContext ?: return
        val apk = UpgradePackages.packageFile(versionCode, ".apk", ctx)
        if (!apk.isFile) {
            onDownloadFinished("安装包不存在，请重新下载")
            return
        }
        val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", apk)
        ctx.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
