package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

/**
 * 秒杀场次轮播项
 */
@Serializable
data class SeckillCarouselItemRSP(
    val id: String = "",
    val sort: Int = 0,
    val entryImageUrl: String = "",
    val entryJumpUrl: String = "",
    val seckillButtonImageUrl: String = "",
    val seckillButtonJumpUrl: String = "",
    val moreButtonImageUrl: String = ""
)
