/*
 * Gives album screens two streams for the same open options. One is a change stream delegated to a
 * single observer that the service owns. The other is paged media from a Pager whose factory
 * builds a fresh AlbumMediaPagingSource on each invalidation.
 */
package com.mivara.android.album_ui.core.service

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumOpenOptions
import kotlinx.coroutines.flow.Flow

internal class AlbumMediaQueryService(
    private val context: Context,
) {
    /**
     * Created once per service and shared by every observeMediaChanges call.
     */
    private val mediaChangeObserver = AlbumMediaChangeObserver(context)

    fun observeMediaChanges(openOptions: AlbumOpenOptions): Flow<AlbumMediaChange> {
        return mediaChangeObserver.observeMediaChanges(openOptions)
    }

    /**
     * With the defaults, the first load asks for 40 items and later pages for 20. A fetch starts
     * within 10 items of the loaded end.
     */
    fun queryPagedMedia(openOptions: AlbumOpenOptions): Flow<PagingData<AlbumMediaItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = DEFAULT_PAGE_SIZE,
                initialLoadSize = DEFAULT_INITIAL_LOAD_SIZE,
                prefetchDistance = DEFAULT_PREFETCH_DISTANCE,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { AlbumMediaPagingSource(context, openOptions) },
        ).flow
    }

}
