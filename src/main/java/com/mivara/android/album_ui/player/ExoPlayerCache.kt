package com.mivara.android.album_ui.player

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object ExoPlayerCache {

    @Volatile
    private var simpleCache: SimpleCache? = null

    /**
     * The process keeps one SimpleCache because a second instance on the same folder fails.
     * Default size is 512 MiB.
     */
    @Synchronized
    fun get(context: Context, maxBytes: Long = 512 * 1024 * 1024L): SimpleCache {
        require(maxBytes > 0L) { "ExoPlayer 缓存大小必须大于 0。" }
        // maxBytes only takes effect on first creation, and later calls return the existing cache.
        return simpleCache ?: SimpleCache(
            File(context.applicationContext?.cacheDir ?: context.cacheDir, "media3"),
            LeastRecentlyUsedCacheEvictor(maxBytes),
            StandaloneDatabaseProvider(context.applicationContext ?: context)
        ).also {
            simpleCache = it
        }
    }

    @Synchronized
    fun release() {
        simpleCache?.release()
        simpleCache = null
    }
}
