package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable
import unnamed.lm3

/**
 * Every field has a default, so absent keys decode to empty strings, null or false instead of
 * failing.
 */
@Serializable
data class MallAddressRSP(
    val id: String? = null,
    val name: String = "",
    val mobile: String = "",
    val province: String = "",
    val city: String = "",
    val area: String = "",
    val provinceId: lm3? = null,
    val provinceCode: lm3? = null,
    val cityId: lm3? = null,
    val cityCode: lm3? = null,
    val districtId: lm3? = null,
    val areaId: lm3? = null,
    val areaCode: lm3? = null,
    val detailAddress: String = "",
    val defaultStatus: Boolean = false
)
