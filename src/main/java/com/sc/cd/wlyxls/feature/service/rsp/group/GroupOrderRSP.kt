/*
 * Holds one group order decoded from JSON, with several overlapping fields for the receiver's
 * name, phone and address, so callers must pick whichever one is filled.
 */
package com.sc.cd.wlyxls.feature.service.rsp.group

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property has a default, so an absent key decodes to null, or to an empty items list,
 * rather than failing. Prices stay strings and goodsInfo stays raw JSON. items needs a contextual
 * serializer for Any registered in the Json module.
 */
@Serializable
data class GroupOrderRSP(
    val id: String? = null,
    val no: String? = null,
    val orderNo: String? = null,
    val mallId: String? = null,
    val createTime: String? = null,
    val payTime: String? = null,
    val payExpireTime: String? = null,
    val payOrderId: String? = null,

    val payPrice: String? = null,
    val totalPrice: String? = null,
    val discountPrice: String? = null,
    val couponPrice: String? = null,
    val pointPrice: String? = null,

    val productCount: Int? = null,
    val receiver: String? = null,
    val receiverName: String? = null,
    val phone: String? = null,
    val receiverMobile: String? = null,

    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val area: String? = null,

    val receiverDetailAddress: String? = null,
    val address: String? = null,
    val detailAddress: String? = null,
    val addrLine: String? = null,

    val userRemark: String? = null,
    val remark: String? = null,

    val goodsInfo: JsonElement? = null,
    val items: List<@Contextual Any> = emptyList()
)
