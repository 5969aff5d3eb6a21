/*
 * Serializable navigation arguments for a product detail screen, passing null as the BaseRoute
 * request id.
 */
package com.sc.cd.wlyxls.ui.navigation

import com.sc.cd.wlyxls.feature.service.dto.malls.ProductFlashSaleData
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so ProductDetailRoute() gives empty ids, no flash sale and
 * needRealName false.
 */
@Serializable
data class ProductDetailRoute(
    val goodsId: String = "",
    val flashSale: ProductFlashSaleData? = null,
    val pintuanActivityId: String = "",
    val needRealName: Boolean = false,
) : BaseRoute(null)
