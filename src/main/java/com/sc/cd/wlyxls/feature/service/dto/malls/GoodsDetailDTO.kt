/*
 * Serializable goods-detail record for the mall, combining raw product fields with display-ready
 * price text, swiper and detail media lists, and buy-button state. Every field has a default, so
 * the object can be built even when fields are absent. Its helpers resolve the stock for a SKU,
 * preferring flash-sale data, and decide whether real-name verification still blocks purchase.
 */
package com.sc.cd.wlyxls.feature.service.dto.malls

import kotlinx.serialization.Serializable

/**
 * 商品详情
 */
@Serializable
data class GoodsDetailDTO(
    val id: String = "",
    val mallId: String = "",
    val categoryId: String = "",
    val goodsName: String = "",
    val sellingPoint: String = "",
    val thumbnailUrl: String = "",
    val salePrice: String = "",
    val marketPrice: String = "",
    val showMarketPrice: String? = null,
    val payType: Int = 0,
    val isPresaleGood: Int = 0,
    val presalePriceText: String = "",
    val isShowInMainMall: Int = 1,
    val realSalesQty: Int = 0,
    val virtualSalesQty: Int = 0,
    val benefitText: String = "",
    val cardTagText: String = "",
    val pointDescription: String = "",
    val maxPointDeduct: String = "",
    val consumeCategory: Int = 0,
    val imageList: List<String> = emptyList(),
    val skuList: List<GoodsSkuDTO> = emptyList(),
    val swiperImages: List<String> = emptyList(),
    val swiperIsVideo: List<Boolean> = emptyList(),
    val swiperImageUrls: List<String> = emptyList(),
    val detailImages: List<String> = emptyList(),
    val detailIsVideo: List<Boolean> = emptyList(),
    val detailImageUrls: List<String> = emptyList(),
    val pricePrefix: String = "",
    val priceText: String = "",
    val priceSuffix: String = "",
    val marketPriceText: String = "",
    val pointTip: String? = null,
    val giftTagVisible: Boolean = false,
    val tags: List<String> = emptyList(),
    val soldOut: Boolean = false,
    val flashSale: ProductFlashSaleData? = null,
    val isPintuan: Boolean = false,
    val needRealName: Boolean = false,
    val realNameVerified: Boolean = false,
    val showAddCart: Boolean = false,
    val showCartEntry: Boolean = true,
    val showShare: Boolean = true,
    val buyButtonText: String = "查询中...",
    val buyButtonEnabled: Boolean = false,
    val buyButtonSolo: Boolean = true,
    val buyButtonDim: Boolean = true,
    val buyConfirmText: String = "提交订单",
) {
    // Returns the stock for a SKU. A matching flash-sale SKU entry takes priority over the regular
    // skuList, and an unknown skuId yields 0.
    fun findSkuStock(skuId: String): Int {
        val flash = flashSale?.skus?.firstOrNull { it.skuId == skuId }
        if (flash != null) {
            // A non-null availableStock is used as is. Otherwise stock is seckillStock minus
            // soldQty (null counts as 0), floored at 0: seckill 5 with sold 7 gives 0. If both are
            // null, the result is 0.
            return flash.availableStock ?: run {
                val seckillStock = flash.seckillStock
                if (seckillStock != null) {
                    (seckillStock - (flash.soldQty?: 0)).let { if (it < 0) 0 else it }
                } else 0
            }
        }
        // Reached when no flash-sale SKU matches, including when flashSale or its skus is null. A
        // missing SKU gives 0.
        return skuList.firstOrNull { it.id == skuId }?.stockQty ?: 0
    }
    
    fun hasFlashSale(): Boolean = flashSale != null
    
    // True only when real-name is required and not yet verified.
    fun needsRealNameVerification(): Boolean = needRealName && !realNameVerified
}
