/*
 * Decides that a debugger is a risk only when the app is not built debuggable and a debugger is
 * either connected or awaited by the process.
 */
package uni.UNI2A0D0ED.risk.debugmode.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * 应用调试模式风险检测工具类
 */
public final class DebugModeRiskUtils {

    private DebugModeRiskUtils() {
    }

    /**
     * 检查应用是否处于调试模式（通过 ApplicationInfo.flags 检测）
     */
    private static boolean isAppDebuggable(Context context) {
        // A null context or an unreadable ApplicationInfo counts as not debuggable, which leaves
        // the risk check active.
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 检查是否应该进行调试模式风险检测
     * 只有在非调试应用环境下才进行检测
     */
    public static boolean shouldCheckDebugRisk(Context context) {
        return !isAppDebuggable(context);
    }

    /**
     * 检测调试模式风险
     *
     * @param context 用于检测应用是否处于调试模式
     * @return true 表示检测到调试风险
     */
    public static boolean isDebugRiskEnabled(Context context) {
        // Example: a debuggable build with a debugger attached gives false; a non-debuggable build
        // with one attached gives true.
        return shouldCheckDebugRisk(context) && isDebuggerAttached();
    }

    public static boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
