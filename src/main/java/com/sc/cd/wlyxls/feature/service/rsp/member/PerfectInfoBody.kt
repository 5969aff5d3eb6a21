package com.sc.cd.wlyxls.feature.service.rsp.member

import kotlinx.serialization.Serializable

/**
 * No defaults: decoding fails when any of these keys is missing.
 */
@Serializable
data class PerfectInfoBody(
    val avatar: String,  // 用户头像
    val nick: String,    // 用户昵称
    val sex: Int,        // 用户性别
    val birthday: String, // 生日
    val province: String, // 省
    val city: String,     // 市
    val district: String, // 区
    val address: String   // 详细地址
)
