/*
 * Serializable body that pairs one mallId with an ArrayList of CouponAutoTakeItemBody entries,
 * each giving a sku and its count.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class CouponAutoTakeBody(
    val mallId: String,
    val items: ArrayList<CouponAutoTakeItemBody>
)
