/*
 * Decodes one integral order with kotlinx.serialization. Every property has a default, so a key
 * missing from the JSON decodes to null or an empty list instead of failing.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Codes such as status and orderType are Ints, while amounts stay Strings. goodsList keeps each
 * element as a raw JsonElement, so no item shape is fixed.
 */
@Serializable
data class IntegralOrderRSP(
    val id: String? = null,
    val orderNo: String? = null,
    val status: Int? = null,
    val orderType: Int? = null,
    val rechargeStatus: Int? = null,
    val source: Int? = null,
    val equityUseStatus: Int? = null,
    val equityType: Int? = null,
    val integral: String? = null,
    val integralNum: String? = null,
    val createdTime: String? = null,
    val time: String? = null,
    val remark: String? = null,
    val respone: String? = null,
    val goodsInfo: String? = null,
    val goodsList: List<JsonElement> = emptyList()
)
