package com.mivara.android.album_ui.player.imp

/**
 * 2L * 1024 * 1024 is 2 MiB; the leading L keeps the product a Long.
 */
private const val DEFAULT_EXO_PLAYER_PRE_CACHE_BYTES = 2L * 1024 * 1024
private const val EXO_PLAYER_STATE_REFRESH_INTERVAL_MS = 250L
