/*
 * Serializable request body for one order of a goods property, with quantity, recipient contact
 * and delivery address.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

@Serializable
data class FaceOrderCreateBody(
    val mallId: String,
    val id: String,
    val goodsId: String,
    val propertyId: String,
    val quantity: Int,
    val nick: String,
    val phone: String,
    val province: String,
    val city: String,
    val district: String,
    val address: String,
    val remark: String,
    val formValue: String? = null,
    val seckillActivityId: String? = null,
    val seckillTimeSlotId: String? = null
)
