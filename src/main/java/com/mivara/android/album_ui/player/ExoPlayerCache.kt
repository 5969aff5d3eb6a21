/*
 * Keeps one process-wide SimpleCache in a media3 folder under the app cache directory, with
 * least-recently-used eviction, and uses it to prefetch the start of a video. get creates the
 * cache lazily under a lock and then returns the same instance; release frees it, so the next get
 * builds a new one. preCacheExoVideo runs on the IO dispatcher, takes the shared cache, and writes
 * up to maxBytes from the URL through a cache-backed data source.
 */
package com.mivara.android.album_ui.player

import android.content.Context
import android.net.Uri
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val DEFAULT_EXO_VIDEO_PRE_CACHE_BYTES = 2L * 1024 * 1024  // 默认预缓存 2 MB
private const val DEFAULT_PLAYER_CACHE_MAX_BYTES = 512L * 1024 * 1024

object ExoPlayerCache {

    @Volatile
    private var simpleCache: SimpleCache? = null

    /**
     * maxBytes only takes effect when the cache is first created; once an instance exists, later
     * calls return it and ignore their maxBytes.
     */
    @Synchronized
    fun get(context: Context, maxBytes: Long = 512 * 1024 * 1024L): SimpleCache {
        require(maxBytes > 0L) { "ExoPlayer 缓存大小必须大于 0。" }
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
        // A SimpleCache holds its folder exclusively, so the old instance must be released before
        // get may build another over the same directory.
        simpleCache?.release()
        simpleCache = null
    }
}

/**
 * 预缓存 Exo 视频的指定 [maxBytes] 字节。
 *
 * @param url 视频地址
 * @param requestHeaders 自定义请求头
 * @param maxBytes 从开始预缓存的最大字节数
 */
suspend fun Context.preCacheExoVideo(
    url: String,
    requestHeaders: Map<String, String> = emptyMap(),
    maxBytes: Long = DEFAULT_EXO_VIDEO_PRE_CACHE_BYTES
) {
    require(!url.isBlank()) { "ExoPlayer 预缓存的视频地址不能为空。" }

    require(maxBytes > 0L) { "ExoPlayer 单条视频预缓存大小必须大于 0。" }

    withContext(Dispatchers.IO) {
        // A first call from here creates the cache with get's default limit of 512 MB.
        val cache = ExoPlayerCache.get(this@preCacheExoVideo)

        val factory = this@preCacheExoVideo.createCachedExoDataSourceFactory(
            cache = cache,
            requestHeaders = requestHeaders
        )

        // cache() blocks until maxBytes bytes or the end of the resource are written, which is why
        // it runs inside withContext(Dispatchers.IO); the data spec is keyed by the raw URL
        // string.
        CacheWriter(
            /* dataSource = */ factory.createDataSource(),
            /* dataSpec = */ DataSpec.Builder()
                .setUri(Uri.parse(url))
                .setLength(maxBytes)
                .setKey(url)
                .build(),
            /* temporaryBuffer = */ null,
            /* progressListener = */ null
        ).cache()
    }
}
