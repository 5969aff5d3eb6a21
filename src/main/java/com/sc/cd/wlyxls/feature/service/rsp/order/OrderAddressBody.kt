/*
 * Holds a name, mobile number and province-to-street address, serializable with
 * kotlinx.serialization.
 */
package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * Only id has a default, so it alone may be missing when decoding.
 */
@Serializable
data class OrderAddressBody(
    val id:String?=null,
    val name:String,
    val mobile:String,
    val province:String,
    val city:String,
    val area:String,
    val detailAddress:String
)
