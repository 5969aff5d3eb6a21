/*
 * Serializable member profile response in which every field has a default, so decoding tolerates
 * keys absent from the input.
 */
package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

@Serializable
data class MemberInfoRSP(
    val avatar: String? = null,
    val nick: String? = null,
    val phone: String? = null,
    val cardNo: String? = null,
    val name: String? = null,
    val sex: Int = 0,
    val memberType: Int = 0,
    val authStatus: Int = 0,
    val id: String? = null,
    val birthday: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val address: String? = null,
)
