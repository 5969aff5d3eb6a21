/*
 * Both calls go through showBars: it unwraps ContextWrapper layers to an Activity (doing nothing
 * without one), then shows or hides the support action bar and toggles FLAG_FULLSCREEN.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands in for GSYVideoPlayer's CommonUtil (com.shuyu.gsyvideoplayer; not served by a
 * registry): hides and shows the activity's action bar and status bar around fullscreen video.
 */
public class CommonUtil {

    public static void hideSupportActionBar(Context context, boolean actionBar, boolean statusBar) {
        showBars(context, actionBar, statusBar, false);
    }

    public static void showSupportActionBar(Context context, boolean actionBar, boolean statusBar) {
        showBars(context, actionBar, statusBar, true);
    }

    private static void showBars(Context context, boolean actionBar, boolean statusBar, boolean show) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) {
                    bar.show();
                } else {
                    bar.hide();
                }
            }
        }
        if (statusBar) {
            if (show) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
