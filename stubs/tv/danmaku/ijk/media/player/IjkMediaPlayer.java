package tv.danmaku.ijk.media.player;

/**
 * Stands in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk; not served by a registry): only the
 * log level and option category constants the app passes to the video player stand-in.
 */
public final class IjkMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private IjkMediaPlayer() {
    }
}
