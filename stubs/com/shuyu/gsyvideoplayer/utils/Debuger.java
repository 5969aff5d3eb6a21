package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stands in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer; not served by a registry):
 * once enabled, the player stand-in logs its state changes.
 */
public class Debuger {
    private static boolean debug;

    public static void enable() {
        debug = true;
    }

    public static void printfLog(String log) {
        if (debug) {
            Log.i("GSYVideoPlayer", log);
        }
    }
}
