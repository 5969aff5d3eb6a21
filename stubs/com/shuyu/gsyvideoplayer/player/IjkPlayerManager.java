package com.shuyu.gsyvideoplayer.player;

/**
 * Stands in for GSYVideoPlayer's IjkPlayerManager (com.shuyu.gsyvideoplayer; not served by a
 * registry): keeps the decoder's log level; there is no decoder here to use it.
 */
public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
