/*
 * Tells the user that the app has gone to the background. showBackgroundToast shows a message
 * naming the app at most once per second, and falls back to a notification if the toast call
 * throws. cancelBackgroundNotice removes the notice matching the same title and message text. Both
 * methods build their text with getAppName, and the rate limit relies on the static lastToastTime.
 */
package uni.UNI2A0D0ED.risk.leaverisk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import uni.UNI2A0D0ED.risk.common.MessageDispatcher;
import uni.UNI2A0D0ED.risk.common.NotificationUtils;

final class ActivityLeaveRiskMonitor {

    private static final String BACKGROUND_NOTICE_TITLE = "后台运行提醒";
    private static final long TOAST_DEDUPE_INTERVAL_MS = 1000L;

    /**
     * Wall-clock time of the last message shown. It is static, so it is shared by every activity,
     * and its start value of 0 lets the first call through.
     */
    private static long lastToastTime;

    private ActivityLeaveRiskMonitor() {
    }

    static void cancelBackgroundNotice(@NonNull Activity activity) {
        NotificationUtils.cancelRiskNotice(
                activity,
                BACKGROUND_NOTICE_TITLE,
                String.format("%s已进入后台运行", getAppName(activity))
        );
    }

    static void showBackgroundToast(@NonNull Activity activity) {
        long now = System.currentTimeMillis();
        // For example, a call at t=1000 after one at t=500 returns early. A call at t=1500 is
        // shown and becomes the new reference.
        if (now - lastToastTime < TOAST_DEDUPE_INTERVAL_MS) {
            return;
        }
        lastToastTime = now;

        String message = String.format("%s已进入后台运行", getAppName(activity));
        try {
            MessageDispatcher.showToast(activity, message);
        } catch (Exception e) {
            MessageDispatcher.showNotification(activity, BACKGROUND_NOTICE_TITLE, message);
        }
    }

    @NonNull
    private static String getAppName(@NonNull Context context) {
        String defaultName = "App";
        try {
            // Returns "App" when the label is null or when the lookup throws.
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            return label != null ? label.toString() : defaultName;
        } catch (Exception e) {
            return defaultName;
        }
    }
}
