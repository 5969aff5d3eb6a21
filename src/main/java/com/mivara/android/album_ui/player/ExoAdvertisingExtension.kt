/*
 * Builds a playable MediaItem that carries an ad tag. The base item comes from buildExoMediaItem,
 * then a copy is given an AdsConfiguration made from the config's URL and its optional ads id.
 */
package com.mivara.android.album_ui.player

import android.net.Uri

import androidx.media3.common.MediaItem

/**
 * 构建带广告标签配置的 [MediaItem]。
 *
 * @see MediaItem.AdsConfiguration
 */
fun buildExoAdvertisingMediaItem(
    contentUrl: String,
    advertisingConfig: ExoAdvertisingConfig,
    mediaId: String = contentUrl,
    mimeType: String? = null,
    tag: Any? = null,
): MediaItem {
    val adTagUri = Uri.parse(advertisingConfig.adTagUrl)
    val adsConfiguration = MediaItem.AdsConfiguration.Builder(adTagUri)
    // The ads id is set only when it is non-null; otherwise the builder keeps its own default.
    if (advertisingConfig.adsId != null) {
        adsConfiguration.setAdsId(advertisingConfig.adsId)
    }
    return buildExoMediaItem(
        contentUrl,
        mediaId,
        mimeType,
        tag
    ).buildUpon()
        .setAdsConfiguration(adsConfiguration.build())
        .build()
}
