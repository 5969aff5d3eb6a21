package com.sc.cd.wlyxls.feature.service.rsp.order

import kotlinx.serialization.Serializable

/**
 * 收货地址
 * @property id ID
 * @property name 收件人
 * @property mobile 联系电话
 * @property province 省
 * @property city 市
 * @property area 区
 * @property detailAddress 详细地址
 */
@Serializable
data class SettlementAddressRSP(
    val id: String = "",
    val name: String = "",
    val mobile: String = "",
    val province: String = "",
    val city: String = "",
    val area: String = "",
    val detailAddress: String = ""
)
