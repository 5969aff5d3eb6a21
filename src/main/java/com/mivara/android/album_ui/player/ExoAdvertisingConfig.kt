package com.mivara.android.album_ui.player

/**
 * Exo 广告标签配置。
 *
 * @param adTagUrl 广告标签地址，例如 VAST 广告标签地址
 * @param adsId 可选广告标识（用于 [androidx.media3.common.MediaItem.AdsConfiguration.adsId]）
 */
data class ExoAdvertisingConfig(
    val adTagUrl: String,
    val adsId: Any? = null
) {
    init {
        // Rejects empty and whitespace-only addresses with IllegalArgumentException.
        require(!adTagUrl.isBlank()) { "广告标签地址不能为空。" }
    }
}
