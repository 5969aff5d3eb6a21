/*
 * Holds the share-gift share response: scene, page, QR code and poster addresses, and the
 * referrer's nickname and avatar.
 */
package com.sc.cd.wlyxls.feature.service.rsp.sharegift

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the payload decode as null.
 */
@Serializable
data class ShareGiftShareRSP(
    /** 场景参数 */
    val scene: String? = null,

    /** 页面地址 */
    val page: String? = null,

    /** 二维码地址 */
    val qrCodeImage: String? = null,

    /** 海报地址 */
    val posterImage: String? = null,

    /** 推荐人昵称 */
    val shareUserNickname: String? = null,

    /** 推荐人头像 */
    val shareUserAvatar: String? = null
)
