/*
 * Starts installing a downloaded upgrade when the ready notification's broadcast arrives.
 * Non-positive version codes are ignored, and AppUpgradeState.requestInstall runs on the app-wide
 * scope.
 */
package com.sc.cd.wlyxls.feature.service.service.global

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import unnamed.AppCoroutineScopes
import unnamed.AppUpgradeState

/**
 * 安装包就绪的安装入口广播。
 */
class AppUpgradeInstallReceiver : BroadcastReceiver() {

    /**
     * 收到安装就绪广播后拉起安装。
     */
    override fun onReceive(context: Context, intent: Intent) {
        val versionCode = intent.getLongExtra(EXTRA_VERSION_CODE, 0L)
        if (versionCode <= 0L) {
            return
        }
        // goAsync keeps the broadcast alive after onReceive returns, and finish in the finally
        // block releases it even if requestInstall throws.
        val pendingResult = goAsync()
        AppCoroutineScopes.appScope.launch {
            try {
                AppUpgradeState.requestInstall(versionCode)
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        /** EXTRA 参数：版本号 */
        private const val EXTRA_VERSION_CODE = "extra_version_code"
    }
}
