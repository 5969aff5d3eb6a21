/*
 * Serializable raw ad item; every field is nullable and decodes as null when its key is absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.mine

import kotlinx.serialization.Serializable

@Serializable
data class MineAdItemRawRSP(
    val id: String? = null,
    val materialUrl: String? = null,
    val jumpUrl: String? = null,
    val appId: String? = null,
    val sortNo: Int? = null,
    val title: String? = null
)
