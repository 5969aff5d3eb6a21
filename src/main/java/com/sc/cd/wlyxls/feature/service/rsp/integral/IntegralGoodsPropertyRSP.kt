/*
 * A serializable goods entry: absent keys decode to empty strings, or to zero for stock.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class IntegralGoodsPropertyRSP(
    val id: String = "",
    val name: String = "",
    val integral: String = "",
    val stock: Int = 0
)
