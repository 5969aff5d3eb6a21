/*
 * Loads album media in offset-keyed pages for Paging 3 and runs each system album query on the IO
 * dispatcher. Each load starts at the key offset, which is 0 for the first page, and asks for
 * loadSize items. Paging goes forward only, and it ends at the first page that comes back short.
 */
package com.mivara.android.album_ui.core.service

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumOpenOptions
import com.mivara.android.album_ui.core.utils.querySystemAlbumPage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AlbumMediaPagingSource(
    private val context: Context,
    private val openOptions: AlbumOpenOptions,
) : PagingSource<Int, AlbumMediaItem>() {
    /**
     * Returning null makes every refresh restart from offset 0 rather than near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, AlbumMediaItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlbumMediaItem> {
        return try {
            val offset = params.key ?: 0
            // Clamped to at least 1 so that a query never asks for zero rows and the full-page
            // check below stays meaningful.
            val limit = params.loadSize.coerceAtLeast(1)
            val items = withContext(Dispatchers.IO) {
                context.querySystemAlbumPage(
                    openOptions,
                    offset,
                    limit,
                )
            }

            // Example: offset 40 and limit 20 with 20 items returned gives nextKey 60; 13 items
            // returned gives nextKey null.
            LoadResult.Page(
                data = items,
                prevKey = null,
                // A full page means more items may follow.
                nextKey = if (items.size >= limit) offset + items.size else null,
                itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                itemsAfter = LoadResult.Page.COUNT_UNDEFINED,
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // reported as a load failure.
            throw error
        } catch (error: Throwable) {
            // Any other failure becomes an error result that Paging reports through its load
            // states.
            LoadResult.Error(error)
        }
    }
}
