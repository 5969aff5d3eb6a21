/*
 * Only the light-status-bar bit of the decor view's visibility flags is set or cleared, so the
 * status bar text switches between dark and light while the other flags stay as they were.
 */
package uni.UNI2A0D0ED.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /**
     * dark 为 true 时状态栏文字为深色（浅色背景），否则为浅色
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
