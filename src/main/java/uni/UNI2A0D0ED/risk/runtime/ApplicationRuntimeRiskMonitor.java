/*
 * Single entry point that starts every runtime risk scene and guard. It does so once per process,
 * and only in the process whose name equals the package name.
 */
package uni.UNI2A0D0ED.risk.runtime;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

import java.util.List;

import uni.UNI2A0D0ED.risk.apk.ActivitySignVerifyGuard;
import uni.UNI2A0D0ED.risk.debugmode.ApplicationDebugModeRiskScene;
import uni.UNI2A0D0ED.risk.leaverisk.ApplicationLeaveRiskScene;
import uni.UNI2A0D0ED.risk.networkrisk.ApplicationNetworkRiskScene;
import uni.UNI2A0D0ED.risk.overlayrisk.ActivityOverlayRiskGuard;
import uni.UNI2A0D0ED.risk.rootrisk.ApplicationRootRiskScene;
import uni.UNI2A0D0ED.risk.runtimeenv.ApplicationRuntimeEnvRiskScene;
import uni.UNI2A0D0ED.risk.windowsecure.ActivityWindowSecureGuard;

/**
 * 运行时风险统一入口。
 * 风险识别只在主进程里启动。
 */
public final class ApplicationRuntimeRiskMonitor {

    private static boolean started;

    private ApplicationRuntimeRiskMonitor() {
    }

    public static void start(@NonNull Application application) {
        // A process whose name differs from the package name, such as one declared with its own
        // process attribute, returns here without starting anything.
        if (!isMainProcess(application)) {
            return;
        }
        if (started) {
            return;
        }
        ApplicationNetworkRiskScene.start(application);
        ApplicationLeaveRiskScene.start(application);
        ActivityWindowSecureGuard.start(application);
        ActivityOverlayRiskGuard.start(application);
        ActivitySignVerifyGuard.start(application);
        ApplicationRootRiskScene.start(application);
        ApplicationDebugModeRiskScene.start(application);
        ApplicationRuntimeEnvRiskScene.start(application);
        // The flag is set only after every start call returns; if one of them throws, a later call
        // runs the whole sequence again.
        started = true;
    }

    private static boolean isMainProcess(@NonNull Application application) {
        String packageName = application.getPackageName();
        String processName = getCurrentProcessName(application);
        // When the process name cannot be found, the fallback result does not match the package
        // name, so the process is treated as non-main.
        return packageName.equals(processName);
    }

    private static String getCurrentProcessName(@NonNull Application application) {
        // From API 28 the name comes straight from Application.getProcessName. Older versions
        // search the running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }
        // The list can be null, and a pid with no matching entry falls through to the fallback
        // result.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process != null && process.pid == pid) {
                return process.processName;
            }
        }
        return "";
    }
}
