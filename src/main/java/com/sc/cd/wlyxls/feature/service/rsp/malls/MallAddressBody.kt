/*
 * Serializable address record whose contact and location fields are all required; only id is
 * optional, defaulting to null when absent.
 */
package com.sc.cd.wlyxls.feature.service.rsp.malls

import kotlinx.serialization.Serializable

@Serializable
data class MallAddressBody(
    val id: String?= null,
    val name: String,
    val mobile: String,
    val province: String,
    val city: String,
    val area: String,
    val detailAddress: String,
    val defaultStatus: Boolean
)
