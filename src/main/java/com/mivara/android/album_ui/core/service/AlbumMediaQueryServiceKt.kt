/*
 * Paging defaults: pages of 20, a first load of 40, and a prefetch 10 items ahead.
 */
package com.mivara.android.album_ui.core.service

internal const val DEFAULT_PAGE_SIZE = 20

internal const val DEFAULT_INITIAL_LOAD_SIZE = DEFAULT_PAGE_SIZE * 2

internal const val DEFAULT_PREFETCH_DISTANCE = DEFAULT_PAGE_SIZE / 2
