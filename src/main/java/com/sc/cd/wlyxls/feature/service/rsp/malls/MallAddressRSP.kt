/*
 * Serializable address data in which every field has a default, so missing keys decode to null,
 * empty strings or false.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MallAddressRSP(
    val id: String? = null,
    val name: String = "",
    val mobile: String = "",
    val province: String = "",
    val city: String = "",
    val area: String = "",
    val provinceId: JsonElement? = null,
    val provinceCode: JsonElement? = null,
    val cityId: JsonElement? = null,
    val cityCode: JsonElement? = null,
    val districtId: JsonElement? = null,
    val areaId: JsonElement? = null,
    val areaCode: JsonElement? = null,
    val detailAddress: String = "",
    val defaultStatus: Boolean = false
)
