/*
 * Wraps Android's overlay APIs in null-tolerant static helpers. The touch checks read the obscured
 * flags that the system sets on a MotionEvent, and the window helpers turn hiding of non-system
 * overlay windows on or off for an activity's window. Each helper becomes a no-op or returns false
 * on API levels that lack the feature.
 */
package uni.UNI2A0D0ED.risk.overlayrisk.utils;

import android.app.Activity;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Window;

/**
 * 遮挡防护能力封装。
 * 使用系统遮挡属性识别触摸，
 * 同时在 Android 12+ 上通过窗口属性隐藏外部遮挡窗口。
 */
public final class OverlayRiskUtils {

    private OverlayRiskUtils() {
    }

    public static void disableExternalOverlayProtection(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        setHideOverlayWindows(activity.getWindow(), false);
    }

    public static void enableExternalOverlayProtection(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        setHideOverlayWindows(activity.getWindow(), true);
    }

    public static boolean isTouchObscured(MotionEvent event) {
        return event != null && (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0;
    }

    /**
     * FLAG_WINDOW_IS_PARTIALLY_OBSCURED exists only from API 29 (Q), so older devices always get
     * false here.
     */
    public static boolean isTouchPartiallyObscured(MotionEvent event) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && event != null
                && (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0;
    }

    /**
     * Window.setHideOverlayWindows exists only from API 31 (S); below that the call is skipped and
     * the protection does nothing.
     */
    public static void setHideOverlayWindows(Window window, boolean hideOverlayWindows) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        window.setHideOverlayWindows(hideOverlayWindows);
    }

    public static boolean shouldBlockObscuredTouch(MotionEvent event) {
        return isTouchObscured(event) || isTouchPartiallyObscured(event);
    }
}
