/*
 * Throttles clicks through one static timestamp shared by every caller, so an accepted click
 * anywhere in the app blocks clicks everywhere for the delay. SystemClock.elapsedRealtime is used,
 * which keeps counting since boot and ignores wall-clock changes.
 */
package uni.UNI2A0D0ED.utils;

import android.os.SystemClock;

/**
 * 禁止两次点击按钮之间的间隔过快
 */

public final class GlobalRepeatClickUtils {

    private static long lastClickTime;

    private GlobalRepeatClickUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否允许点击
     *
     * @return {@code true}：允许点击<br>{@code false}：禁止点击
     */
    public static boolean enableClick() {
        return enableClick(600);
    }

    /**
     * 重置上次点击时间
     */
    public static void reset(){
        lastClickTime = 0;
    }

    /**
     * 是否允许点击
     *
     * @param delayMillis 延迟时间，该时间内不允许再次点击
     * @return {@code true}：允许点击<br>{@code false}：禁止点击
     */
    public static boolean enableClick(long delayMillis) {
        long currentTime = SystemClock.elapsedRealtime();
        // Zero means no accepted click yet, which is also the state after reset. For example, with
        // the click accepted at 10000 and a 600 delay, a call at 10400 is rejected. The timestamp
        // is not updated, so a call at 10600 is allowed.
        if (lastClickTime != 0 && currentTime - lastClickTime < delayMillis) {
            ToastUtils.showShort("点击太快!");
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

}
