/*
 * Holds one goods entry of an integral order as a kotlinx.serialization data class; every field is
 * nullable and defaults to null, so JSON lacking any key still decodes.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralOrderGoodsRSP(
    val goodsId: String? = null,
    val goodsImage: String? = null,
    val firstImage: String? = null,
    val image: String? = null,
    val goodsName: String? = null,
    val name: String? = null,
    val goodsSpec: String? = null,
    val propertyName: String? = null,
    val goodsCount: Int? = null,
    val count: Int? = null,
    val sales: Int? = null,
    val goodsPrices: String? = null,
    val salePrice: String? = null,
    val price: String? = null,
)
