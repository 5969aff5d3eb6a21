/*
 * Toasts are shown from the application context, and one current toast is kept so that each new
 * message first cancels the one still showing.
 */
package uni.UNI2A0D0ED.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具：showXxx 须在主线程调用，showXxxSafe 可在任意线程调用
 */
public class ToastUtils {

    /**
     * This handler is bound to the main looper, so the Safe variants run their toast on the main
     * thread whatever thread calls them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShortSafe(final String text) {
        HANDLER.post(() -> show(text, Toast.LENGTH_SHORT));
    }

    public static void showLongSafe(final String text) {
        HANDLER.post(() -> show(text, Toast.LENGTH_LONG));
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(String text, int duration) {
        // Cancelling first makes a new message replace the current one at once instead of waiting
        // behind it.
        cancel();
        toast = Toast.makeText(CommonUtils.getContext(), text, duration);
        toast.show();
    }
}
