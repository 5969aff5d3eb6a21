/*
 * Serializable body carrying receiver, phone and a province, city and district address with their
 * ids; every field has no default, so each must be present when decoded.
 */
package com.sc.cd.wlyxls.feature.service.rsp.integral

import kotlinx.serialization.Serializable

@Serializable
data class BirthdayReceiveBody(
    val receiver: String,
    val phone: String,
    val province: String,
    val provinceId: String,
    val city: String,
    val cityId: String,
    val district: String,
    val districtId: String,
    val address: String,
)
