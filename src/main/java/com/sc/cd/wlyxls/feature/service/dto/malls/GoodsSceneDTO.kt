package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/**
 * 场景信息标记 — 表明商品附着的活动/实名等运营信息
 *
 * @property flashSale 秒杀活动信息
 * @property pintuanActivityId 拼团活动ID（空字符串=无拼团活动）
 * @property needRealName 是否需实名认证才能购买
 */
@Serializable
data class GoodsSceneDTO(
    val flashSale: ProductFlashSaleData? = null,
    val pintuanActivityId: String = "",
    val needRealName: Boolean = false,
){
    companion object {
        /**
         * One shared all-default instance with no flash sale and no real-name requirement; its
         * fields are read-only vals.
         */
        val defaultScene= GoodsSceneDTO()
    }

}
